/*
 * Listener that logs either success or the failure message of the push setup under the
 * HodoAdApplication tag and does nothing else.
 */
package com.alteto.lib.ad;

import com.alteto.lib.listener.LikrPushListener;
import com.alteto.lib.util.ReLog;

final class LikrPushLogListener implements LikrPushListener {
    final HodoAdApplication app;

    LikrPushLogListener(final HodoAdApplication hodoAdApplication) {
        this.app = hodoAdApplication;
    }

    @Override
    public final void onSetLikrPushFailed(String error) {
        ReLog.d("HodoAdApplication", "Failed:" + error);
    }

    @Override
    public final void onSetLikrPushSuccess() {
        ReLog.d("HodoAdApplication", "Success");
    }
}
