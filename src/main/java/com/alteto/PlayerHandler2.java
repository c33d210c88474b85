package com.alteto;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler2 extends Handler {
	final InterVideoPlayer player;

	PlayerHandler2(InterVideoPlayer player) {
		this.player = player;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		// 10 matches InterVideoPlayer.playMessage. The player UI is built first, and then the
		// listener is told playback started.
		case 10:
			InterVideoPlayer.init(player);
			if (InterADVideo.interV.getListener() != null) {
				InterADVideo.interV.getListener().onPlayVideo();
			}
			break;

		default:
			break;
		}

		super.handleMessage(paramMessage);
	}
}
