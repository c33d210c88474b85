package com.alteto.once;

import android.view.View;

import com.alteto.unit.ReLog;

/**
 * Polls playback position once a second on delayHandler until it passes player.flags + 1, then
 * shows the sound and button views.
 */
final class ResumeRunnable implements Runnable {

	final OnceVideoPlayer player;

	ResumeRunnable(OnceVideoPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		try {
			// Show the buttons once playback has passed the delay, otherwise check again in a second
			if (Avivid.onceAd.getMediaPlayer().getCurrentPosition() > (player.flags + 1)) {
				player.soundButton.setVisibility(View.VISIBLE);
				player.buttonLayout.setVisibility(View.VISIBLE);
				player.delayHandler.removeCallbacks(this);
			} else {
				player.delayHandler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			ReLog.e("OnceVideoPlayer", "onResume" + e);
		}
	}
}
