package com.alteto;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * An interstitial's loading bar follows the page's progress.
 */
final class HodoADChromeClient extends WebChromeClient {
	final HodoADView adView;

	HodoADChromeClient(HodoADView adView) {
		this.adView = adView;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		adView.loadingBar.setPercen(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
