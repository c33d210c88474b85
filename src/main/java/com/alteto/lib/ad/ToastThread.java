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
        final Handler h2 = new ToastHandler(this, Looper.getMainLooper());
        final Message msg2 = h2.obtainMessage();
        msg2.sendToTarget();
    }
}
