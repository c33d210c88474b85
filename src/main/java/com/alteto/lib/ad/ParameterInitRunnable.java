package com.alteto.lib.ad;

import android.content.Context;

/**
 * Saves the advertising id off the main thread (Play services won't give it on the main thread).
 */
final class ParameterInitRunnable implements Runnable {
    final Context context;

    ParameterInitRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Parameter.saveAdvertisingId(this.context);
    }
}
