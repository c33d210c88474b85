/*
 * Receives the resolved video URL. Success passes it to video.setMedia with the stored context;
 * failure reports onNoVideo when a listener is set.
 */
package com.alteto;

import android.content.Context;

import com.alteto.unit.VideoLoadListener;

final class YoutubeSrcListener implements VideoLoadListener {
	final InterADVideo video;
	private final Context context;
	
	YoutubeSrcListener(InterADVideo video, Context context) {
		this.video = video;
		this.context = context;
	}
	
	public final void onDone(String url) {
		video.setMedia(context, url);
	}
	
	public final void onFailed() {
		if (video.videoListener != null)
			video.videoListener.onNoVideo();
	}
}
