/*
 * Closes ADActivity when the media player it listens to reaches the end of playback.
 */
package com.alteto;

import android.media.MediaPlayer;

final class ADCompletionListener implements MediaPlayer.OnCompletionListener {
	final ADActivity activity;

	ADCompletionListener(ADActivity activity) {
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer player) {
		this.activity.finish();
	}
}
