/*
 * Copies ADActivity's page load progress onto its progress bar, then hides the bar once loading
 * reaches 100.
 */
package com.alteto;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ADLoadProgressChromeClient extends WebChromeClient {
	final ADActivity activity;

	ADLoadProgressChromeClient(ADActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int progress) {
		if (progress < 100)
			this.activity.progressBar.setProgress(progress);
		// At exactly 100 the bar is hidden instead of updated, so it never shows a full bar.
		if (progress == 100)
			this.activity.progressBar.setVisibility(View.GONE);
	}
}
