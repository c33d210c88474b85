/*
 * When the ad video finishes, this listener may run one follow-up command and then closes the
 * pop-up window. A command runs only when auto action is on and the controller has a next action;
 * its command string goes to the window's command parser.
 */
package com.alteto.once;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

	final OnceVideoPlayerPopWindows popWindows;

	CompletionListener(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		ReLog.d("OnceVideoPlayer", "onCompletion ");
		ReLog.d("OnceVideoPlayer", "isAuto_action= " + Avivid.onceAd.actionData.isAuto_action());
		if (Avivid.onceAd.actionData.isAuto_action()) {
			if (Avivid.onceAd.getActionController().getNextAction() != null) {
				ReLog.d("OnceVideoPlayer", "getExeStr= " + Avivid.onceAd.getActionController().getNextAction().getExeStr());
				this.popWindows.cmd.parserCmd(Avivid.onceAd.getActionController().getNextAction().getExeStr());
			}
		}
		// This runs whether or not a command ran, so reaching the end always closes the window.
		this.popWindows.finish();
	}
}
