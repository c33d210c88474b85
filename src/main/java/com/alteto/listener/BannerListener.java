package com.alteto.listener;

/**
 * Callbacks of a banner web view: its page failed to load, or finished loading.
 */
public interface BannerListener {

	void onError(String message);

	void onFinish();
}
