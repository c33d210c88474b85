package com.alteto.lib.ad;

import android.content.Context;

import com.alteto.lib.listener.PushDataListener;
import com.alteto.lib.util.ReLog;

/**
 * Whatever the push server answered, the request is over (the receiver may make the next one) and
 * the next alarm is set.
 */
final class StartupDataListener implements PushDataListener {
    final StartupBroadcastReceiver receiver;
    final Context context;

    StartupDataListener(final StartupBroadcastReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onDataGet(String data) {
        ReLog.d("StartupBroadcastReceiver", "onDataGet:" + data);
        this.receiver.requestPush = null;
        this.receiver.scheduleNextUpload(this.context);
    }

    @Override
    public final void onDataFailed(String error) {
        ReLog.d("StartupBroadcastReceiver", "onDataFailed:" + error);
        this.receiver.requestPush = null;
        this.receiver.scheduleNextUpload(this.context);
    }
}
