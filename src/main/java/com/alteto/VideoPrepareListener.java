package com.alteto;

import android.content.Intent;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

/**
 * The pooled video is ready: SplashaActivity shows it where the page asked.
 */
final class VideoPrepareListener implements MediaPlayer.OnPreparedListener {
	final VideoPrepareThread thread;
	private final HodoADView view;

	VideoPrepareListener(VideoPrepareThread thread, HodoADView view) {
		this.thread = thread;
		this.view = view;
	}

	public final void onPrepared(MediaPlayer player) {
		ReLog.d("Video", "VideoPool onPrepared");
		VideoPool.isPrepare = false;
		Intent intent = new Intent(view.getContext(), SplashaActivity.class);
		intent.putExtra("path", VideoPool.videoUrl);
		intent.putExtra("x", VideoPool.x);
		intent.putExtra("y", VideoPool.y);
		intent.putExtra("width", VideoPool.width);
		intent.putExtra("height", VideoPool.height);
		intent.putExtra("type", "video");
		intent.putExtra("video_position_type", view.getBannerPositionType());
		view.getContext().startActivity(intent);
	}
}
