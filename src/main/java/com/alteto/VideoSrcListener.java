package com.alteto;

import com.alteto.unit.ReLog;
import com.alteto.unit.VideoLoadListener;

/**
 * Action mode, youtube source: the resolved address is loaded like any other path.
 */
final class VideoSrcListener implements VideoLoadListener {
	final SVideoActivity activity;

	VideoSrcListener(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void onDone(String url) {
		ReLog.d("SVideoActivity", "youtube Url=" + url);
		activity.path = url;
		activity.startActionLoad();
	}

	public final void onFailed() {
		ReLog.d("SVideoActivity", "onFailed=");
		activity.handler.sendEmptyMessage(1);
	}
}
