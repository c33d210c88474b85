package com.alteto;

/**
 * The refresh timer of a shown banner: when it runs out, the banner view changes banner.
 */
final class BaseWebViewTimmer implements Runnable {
	final BaseWebView view;

	BaseWebViewTimmer(BaseWebView view) {
		this.view = view;
	}

	public final void run() {
		view.timmerDone();
	}
}
