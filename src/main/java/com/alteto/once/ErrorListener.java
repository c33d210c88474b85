/*
 * On a media player error, this listener logs the error code and closes the pop-up window.
 */
package com.alteto.once;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class ErrorListener implements MediaPlayer.OnErrorListener {

	final OnceVideoPlayerPopWindows popWindows;

	ErrorListener(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		ReLog.e("OnceVideoPlayer", "onError " + what);
		this.popWindows.finish();
		// Returning false reports the error as unhandled, so MediaPlayer then calls any completion
		// listener set on it.
		return false;
	}
}
