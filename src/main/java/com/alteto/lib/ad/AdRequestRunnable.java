/*
 * Runnable that, when run, asks the owning application to request an ad for its current target
 * beacon, read at run time.
 */
package com.alteto.lib.ad;

final class AdRequestRunnable implements Runnable {
    final HodoAdApplication app;

    AdRequestRunnable(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void run() {
        this.app.requestAdForBeacon(this.app.targetBeacon);
    }
}
