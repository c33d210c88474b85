package com.alteto;

import android.view.View;

import com.alteto.unit.ReLog;

/**
 * A tap on the video runs the next action's command and records a type-0 click. Without a next
 * action the tap does nothing.
 */
final class InterVideoClickListener implements View.OnClickListener {
	final InterVideoPlayer player;

	InterVideoClickListener(InterVideoPlayer player) {
		this.player = player;
	}

	public final void onClick(View view) {
		ReLog.d("InterVideoPlayer", "surfaceView  onClick");
		if (InterADVideo.interV.getActionController().getNextAction() != null) {
			ReLog.d("InterVideoPlayer", "send click " + InterADVideo.interV.getActionController().adid);
			String exeStr = InterADVideo.interV.getActionController().getNextAction().getExeStr();
			player.hodoCmd.parserCmd(exeStr);
			InterADVideo.interV.sendrecv(player, 0, InterADVideo.interV.getActionController().adid);
		}
	}
}
