package com.alteto;

import com.alteto.listener.BannerListener;

final class ADBannerErrorListener implements BannerListener {
	final ADActivity activity;

	ADBannerErrorListener(ADActivity activity) {
		this.activity = activity;
	}

	public final void onError(String message) {
		this.activity.webView
				.loadDataWithBaseURL(
						null,
						"<html><br><br><br>連線錯誤！,請稍後再試！</html>", "text/html",
						"UTF-8", null);
	}

	public final void onFinish() {
	}
}
