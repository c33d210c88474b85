package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

/**
 * At the end of the video the activity closes; finish reports how far it played.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final SVideoActivity activity;

	CompletionListener(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer player) {
		ReLog.d("SVideoActivity", "onCompletion");
		activity.finish();
	}
}
