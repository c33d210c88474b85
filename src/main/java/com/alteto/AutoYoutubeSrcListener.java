package com.alteto;

import android.content.Context;

import com.alteto.unit.ReLog;
import com.alteto.unit.VideoLoadListener;

/**
 * Auto mode, youtube source: the resolved address goes to setAutoMedia. On failure nothing plays.
 */
final class AutoYoutubeSrcListener implements VideoLoadListener {
	private final Context context;
	private final Sdata sdata;
	private final HodoADView hodoADView;
	private final BaseWebView bWebView;

	AutoYoutubeSrcListener(Context context, Sdata sdata, HodoADView hodoADView, BaseWebView bWebView) {
		this.context = context;
		this.sdata = sdata;
		this.hodoADView = hodoADView;
		this.bWebView = bWebView;
	}

	public final void onDone(String url) {
		SVideoActivity.setAutoMedia(context, sdata, url, hodoADView, bWebView);
	}

	public final void onFailed() {
		ReLog.e("SVideoActivity", "youtube onFailed");
	}
}
