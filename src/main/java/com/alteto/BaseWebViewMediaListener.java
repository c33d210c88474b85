package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

/**
 * Audio the page plays starts once prepared. The banner video starts muted and shows (123); when
 * it ends, an XML video reports how long it played, then it closes (124).
 */
final class BaseWebViewMediaListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	final BaseWebView view;
	final boolean video;

	BaseWebViewMediaListener(BaseWebView view, boolean video) {
		this.view = view;
		this.video = video;
	}

	public final void onPrepared(MediaPlayer player) {
		ReLog.d("webbb", view.logPrefix + "onPrepared video=" + video);
		if (!video) {
			player.start();
			return;
		}
		view.videoPlayer = player;
		player.setVolume(0.0F, 0.0F);
		view.handler.sendEmptyMessage(123);
	}

	public final void onCompletion(MediaPlayer player) {
		if (view.actionController != null) {
			view.actionController.video_finish(view.nowLevel, player.getDuration() / 1000);
		}
		view.handler.sendEmptyMessage(124);
	}
}
