/*
 * Handler that, on any message, shows a short toast of the application's detectMessage as read at
 * handling time; ToastThread binds it to the main looper.
 */
package com.alteto.lib.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler{
	final ToastThread toastThread;

    ToastHandler(final ToastThread toastThread, final Looper looper) {
        super(looper);
        this.toastThread = toastThread;
    }

    @Override
    public final void handleMessage(final Message msg) {
        Toast.makeText(this.toastThread.app.getApplicationContext(), this.toastThread.app.detectMessage, Toast.LENGTH_SHORT).show();
    }
}
