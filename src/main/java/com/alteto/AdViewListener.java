/*
 * Reacts to banner-load callbacks for InterActivity. On failure it hides adView. On success it
 * adds adView to root, shows it, and builds the close views when quitSeconds is positive.
 */
package com.alteto;

import android.view.View;

import com.alteto.listener.HodoADListener;
import com.alteto.unit.ReLog;

final class AdViewListener implements HodoADListener {
	final InterActivity activity;

	AdViewListener(InterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBannerChange() {

	}

	@Override
	public final void onFailed(String msg) {
		ReLog.d("InterActivity", "FrontCoverView onFailed msg=" + msg);
		activity.adView.setVisibility(View.GONE);
	}

	@Override
	public final void onGetBanner() {
		activity.root.addView(activity.adView);
		activity.adView.setVisibility(View.VISIBLE);
		if (activity.quitSeconds > 0) {
			activity.initCloseViews();
		}
	}
}
