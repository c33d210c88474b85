/*
 * Binds SVideoActivity's shared static player to the video surface. The first surface creation
 * rewinds, starts playback, shows the current level's buttons and sets played. Later creations,
 * such as after the activity returns to view, only resume on the new surface. Destroying the
 * surface pauses a playing player, which the next creation resumes.
 */
package com.alteto;

import android.view.SurfaceHolder;

import com.alteto.unit.ReLog;

final class SVideoSurfaceCallback implements SurfaceHolder.Callback {
	final SVideoActivity activity;

	SVideoSurfaceCallback(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		ReLog.i("SVideoActivity", "surfaceChanged arg1=" + format
				+ " , arg2=" + width + " , h=" + height);
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		ReLog.i("SVideoActivity", "surfaceCreated");
		SVideoActivity.mediaPlayer
				.setOnVideoSizeChangedListener(new SVideoSizeListener(this));
		// The played flag separates the first showing from re-creation, so the rewind and the
		// button display happen only once.
		if (!this.activity.played) {
			if (SVideoActivity.mediaPlayer != null) {
				SVideoActivity.mediaPlayer.seekTo(0);
				ReLog.d("SVideoActivity", "mediaPlayer.start()");
				SVideoActivity.mediaPlayer.start();
				SVideoActivity.mediaPlayer.setDisplay(holder);
			}
			this.activity.actionController
					.showButton(this.activity.nowLevel);
			this.activity.played = true;
			return;
		}
		SVideoActivity.mediaPlayer.start();
		SVideoActivity.mediaPlayer.setDisplay(holder);
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		ReLog.i("SVideoActivity", "surfaceDestroyed");
		if ((SVideoActivity.mediaPlayer != null)
				&& (SVideoActivity.mediaPlayer.isPlaying())) {
			SVideoActivity.mediaPlayer.pause();
		}
	}
}
