package com.alteto;

import android.view.View;

import com.alteto.unit.ReLog;

/**
 * Polls the playback position once a second on timerHandler until it passes reserved + 1, then
 * shows the sound and button views.
 */
final class InterVideoResumeChecker implements Runnable {
	final InterVideoPlayer player;

	InterVideoResumeChecker(InterVideoPlayer player) {
		this.player = player;
	}

	public final void run() {
		try {
			if (InterADVideo.interV.getMediaPlayer().getCurrentPosition() > (player.reserved + 1)) {
				player.soundButton.setVisibility(View.VISIBLE);
				player.buttonLayout.setVisibility(View.VISIBLE);
				player.timerHandler.removeCallbacks(this);
			} else {
				player.timerHandler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			ReLog.e("InterVideoPlayer", "onResume" + e);
		}
	}
}
