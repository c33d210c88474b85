/*
 * Thread whose only work is sending one empty message to a main-looper ToastHandler, so the toast
 * is shown on the UI thread rather than on this thread.
 */
package com.alteto.lib.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ToastThread extends Thread {
    final HodoAdApplication app;

    ToastThread(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void run() {
        final Handler handler = new ToastHandler(this, Looper.getMainLooper());
        final Message msg = handler.obtainMessage();
        msg.sendToTarget();
    }
}
