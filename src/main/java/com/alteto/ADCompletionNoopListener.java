/*
 * Completion listener bound to ADActivity that ignores the end of playback, so the activity stays
 * open when the video ends.
 */
package com.alteto;

import android.media.MediaPlayer;

final class ADCompletionNoopListener implements MediaPlayer.OnCompletionListener {
	final ADActivity activity;

	ADCompletionNoopListener(ADActivity activity) {
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer player) {
	}
}
