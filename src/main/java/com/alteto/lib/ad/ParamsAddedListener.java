package com.alteto.lib.ad;

import com.alteto.lib.listener.AddParamsListener;

/**
 * Once RequestPush has the device fields, it asks the push server.
 */
final class ParamsAddedListener implements AddParamsListener {
    final StartupBroadcastReceiver receiver;

    ParamsAddedListener(final StartupBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onParamsAdded() {
        this.receiver.requestPush.sendRequest();
    }
}
