/*
 * Switches sound on ADActivity's video when its speaker button is clicked. Here the paused flag
 * records whether sound is on. Each click flips the flag, swaps the button image and sets the
 * volume to full or zero.
 */
package com.alteto;

import android.view.View;

final class ADSpeakerToggleListener implements View.OnClickListener {
	final ADActivity activity;

	ADSpeakerToggleListener(ADActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Exceptions are swallowed, so a failed step can leave the flag flipped without the volume
		// following.
		try {
			if (!this.activity.paused) {
				this.activity.paused = true;
				this.activity.muteButton
						.setBackgroundDrawable(this.activity.getDrawable("/speaker.png"));
				this.activity.mediaPlayer.setVolume(1.0F, 1.0F);
				return;
			}
			this.activity.paused = false;
			this.activity.muteButton.setBackgroundDrawable(this.activity.getDrawable("/mute.png"));
			this.activity.mediaPlayer.setVolume(0.0F, 0.0F);
		} catch (Exception e) {
		}
	}
}
