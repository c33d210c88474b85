/*
 * This runnable polls the shared media player once a second until the playback position passes the
 * window's playState threshold. Then it shows the mute button and the button layout and stops. For
 * example, with playState 3000 the buttons appear at the first check after position 3001.
 */
package com.alteto.once;

import android.view.View;

import com.alteto.unit.ReLog;

final class PopWindowPositionPoller implements Runnable {

	final OnceVideoPlayerPopWindows popWindows;

	PopWindowPositionPoller(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void run() {
		try {
			// Show the buttons once playback has passed the delay, otherwise check again in a second
			if (Avivid.onceAd.getMediaPlayer().getCurrentPosition() > (this.popWindows.playState + 1)) {
				this.popWindows.muteButton.setVisibility(View.VISIBLE);
				this.popWindows.buttonLayout.setVisibility(View.VISIBLE);
				// This drops any still-queued copy of this poller, so no further checks are
				// scheduled.
				this.popWindows.delayHandler.removeCallbacks(this);
			} else {
				this.popWindows.delayHandler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			// Any exception ends polling, because only the else branch reposts the runnable.
			ReLog.e("OnceVideoPlayer", "onResume" + e);
		}
	}
}
