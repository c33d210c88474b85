package com.alteto.lib.push;

final class PushRequestThread extends Thread {
    final RequestPush requestPush;

    PushRequestThread(final RequestPush requestPush) {
        this.requestPush = requestPush;
    }

    @Override
    public final void run() {
        this.requestPush.request();
    }
}
