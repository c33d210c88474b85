/*
 * Handles events for the first of two web banners in HodoADView. An error reports the failure,
 * closes the banner and marks it hidden; a finished load sets showing to 1 and shows banner one in
 * place of banner two.
 */
package com.alteto;

import android.view.View;

import com.alteto.listener.BannerListener;
import com.alteto.unit.ReLog;

final class BannerOneListener implements BannerListener {
	final HodoADView adView;

	BannerOneListener(HodoADView view) {
		adView = view;
	}

	public final void onError(String msg) {
		adView.hodoFailed(msg);
		adView.closeBanne();
		adView.bannerHidden = true;
	}

	public final void onFinish() {
		ReLog.e("web", "banner1 onFinish");
		adView.showing = 1;
		// Only on the first load does it also start loading the next banner.
		if (adView.isFirst) {
			adView.loadNextBanner();
			adView.hodoGetBanner();
		}
		adView.bannerHidden = false;
		adView.webBanner1.setVisibility(View.VISIBLE);
		adView.webBanner2.setVisibility(View.INVISIBLE);
		adView.webBanner1.startTimmer();
	}
}
