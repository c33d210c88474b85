package com.alteto;

import android.view.View;

import com.alteto.unit.ReLog;

/**
 * Polls the playback position once a second on resumeHandler until it passes stopPosition + 1,
 * then shows the sound and button views.
 */
final class ResumeRunnable implements Runnable {
	final SVideoActivity activity;

	ResumeRunnable(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			if (SVideoActivity.mediaPlayer.getCurrentPosition() > (activity.stopPosition + 1)) {
				activity.soundButton.setVisibility(View.VISIBLE);
				activity.buttonLayout.setVisibility(View.VISIBLE);
				activity.resumeHandler.removeCallbacks(this);
			} else {
				activity.resumeHandler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			ReLog.e("SVideoActivity", "onResume" + e);
		}
	}
}
