/*
 * Handles events for the second web banner. Errors are handled as for banner one; a finished load
 * sets showing to 2, shows banner two in place of banner one and starts its timer, with no
 * first-load step.
 */
package com.alteto;

import android.view.View;

import com.alteto.listener.BannerListener;
import com.alteto.unit.ReLog;

final class BannerTwoListener implements BannerListener {
    final HodoADView adView;

    BannerTwoListener(HodoADView view) {
        adView = view;
    }

    public final void onError(String msg) {
        adView.hodoFailed(msg);
        adView.closeBanne();
        adView.bannerHidden = true;
    }

    public final void onFinish() {
        ReLog.e("web", "banner2 onFinish");
        adView.showing = 2;
        adView.bannerHidden = false;
        adView.webBanner2.setVisibility(View.VISIBLE);
        adView.webBanner1.setVisibility(View.INVISIBLE);
        adView.webBanner2.startTimmer();
    }
}
