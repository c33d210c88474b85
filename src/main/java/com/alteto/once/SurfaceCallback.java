/*
 * This callback ties the pop-up's SurfaceView lifecycle to the shared media player. On the first
 * surface creation it attaches the display, plays from position 0, sets the volume from isMusic,
 * shows the buttons, marks isPlayed and sends the impression. Later creations only resume
 * playback. Destroying the surface pauses the player, so playback continues from the same point
 * when the surface comes back.
 */
package com.alteto.once;

import android.view.SurfaceHolder;

import com.alteto.unit.ReLog;

final class SurfaceCallback implements SurfaceHolder.Callback {

	final OnceVideoPlayerPopWindows popWindows;

	SurfaceCallback(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		ReLog.w("OnceVideoPlayer", "surfaceChanged");
		this.popWindows.surfaceView.invalidate();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		ReLog.w("OnceVideoPlayer", "surfaceCreated isPlayed=" + this.popWindows.isPlayed);
		// isPlayed separates the first creation from re-creations after the surface was destroyed.
		if (!this.popWindows.isPlayed) {
			if (Avivid.onceAd.getMediaPlayer() != null) {
				Avivid.onceAd.getMediaPlayer().setDisplay(holder);
				// Seeking to 0 makes the first showing start at the beginning, whatever position
				// the player already had.
				Avivid.onceAd.getMediaPlayer().seekTo(0);
				Avivid.onceAd.getMediaPlayer().start();
				// isMusic chooses between full volume (1.0) and silence (0.0), the two ends of
				// MediaPlayer's volume range.
				if (this.popWindows.isMusic) {
					Avivid.onceAd.getMediaPlayer().setVolume(1.0F, 1.0F);
				} else {
					Avivid.onceAd.getMediaPlayer().setVolume(0.0F, 0.0F);
				}
				ReLog.d("OnceVideoPlayer", "mediaPlayer start isPlayed=" + this.popWindows.isPlayed);
			}
			// This runs even when there is no media player, so the buttons and sendImpression still
			// fire.
			Avivid.onceAd.getActionController().showButton(0);
			this.popWindows.isPlayed = true;
			this.popWindows.sendImpression();
		} else {
			Avivid.onceAd.getMediaPlayer().start();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		ReLog.w("OnceVideoPlayer", "surfaceDestroyed");
		// Exceptions from pause are swallowed, so tearing down the surface never throws.
		try {
			if (Avivid.onceAd.getMediaPlayer() != null) {
				Avivid.onceAd.getMediaPlayer().pause();
			}
		} catch (Exception e) {
		}
	}
}
