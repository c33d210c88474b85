package com.alteto;

import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

/**
 * At the end of playback it runs the next action, if there is one, and records it as a type-0
 * click, then always finishes.
 */
final class InterVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final InterVideoPlayer player;

	InterVideoCompletionListener(InterVideoPlayer player) {
		this.player = player;
	}

	public final void onCompletion(MediaPlayer mediaPlayer) {
		ReLog.d("InterVideoPlayer", "onCompletion ");
		try {
			if (InterADVideo.interV.getActionController().getNextAction() != null) {
				String exeStr = InterADVideo.interV.getActionController().getNextAction().getExeStr();
				player.hodoCmd.parserCmd(exeStr);
				InterADVideo.interV.sendrecv(player, 0, InterADVideo.interV.getActionController().adid);
			}
		} catch (Exception e) {
		}
		player.finish();
	}
}
