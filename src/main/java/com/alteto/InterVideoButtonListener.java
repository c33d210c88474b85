package com.alteto;

import android.view.View;

/**
 * The sound button: toggles the interstitial video's sound and icon.
 */
final class InterVideoButtonListener implements View.OnClickListener {
	final InterVideoPlayer player;

	InterVideoButtonListener(InterVideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View view) {
		try {
			InterVideoPlayer.toggleSound(player);
		} catch (Exception e) {
		}
	}
}
