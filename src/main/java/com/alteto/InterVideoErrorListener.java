package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class InterVideoErrorListener implements MediaPlayer.OnErrorListener {
	final InterVideoPlayer player;

	InterVideoErrorListener(InterVideoPlayer player) {
		this.player = player;
	}

	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		ReLog.e("InterVideoPlayer", "onError " + what);
		player.finish();
		return false;
	}
}
