package com.alteto.listener;

/**
 * Callbacks of a HodoADView for the app: a banner arrived, the banner changed, or the request
 * failed.
 */
public interface HodoADListener {

	void onBannerChange();

	void onFailed(String msg);

	void onGetBanner();
}
