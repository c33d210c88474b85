package com.alteto.lib.ad;

final class AppInitRunnable implements Runnable {
    final HodoAdApplication app;

    AppInitRunnable(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void run() {
        this.app.requestAdForBeacon(this.app.targetBeacon);
    }
}
