/*
 * Runnable that, when run, makes the owning application upload its collected beacon list.
 */
package com.alteto.lib.ad;

final class BeaconUploadRunnable implements Runnable {
    final HodoAdApplication app;

    BeaconUploadRunnable(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void run() {
        this.app.uploadBeaconList();
    }
}
