package com.alteto.lib.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs TimeStamp's timers on the main thread: 0 requests an ad for the target beacon again, 1 uploads
 * the beacon list again (each on its own thread, as both go to the server).
 */
final class TimeStampHandler extends Handler {
    final TimeStamp timeStamp;

    TimeStampHandler(final TimeStamp timeStamp, final Looper looper) {
        super(looper);
        this.timeStamp = timeStamp;
    }

    @Override
    public final void handleMessage(final Message msg) {
        HodoAdApplication app = (HodoAdApplication) timeStamp.context;
        if (msg.what == 0) {
            new Thread(new AdRequestRunnable(app)).start();
        } else if (msg.what == 1) {
            new Thread(new BeaconUploadRunnable(app)).start();
        }
    }
}
