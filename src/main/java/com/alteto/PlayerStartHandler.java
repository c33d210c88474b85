package com.alteto;

import android.os.Handler;
import android.os.Message;

final class PlayerStartHandler extends Handler {
	final InterVideoPlayer player;

	PlayerStartHandler(InterVideoPlayer player) {
		this.player = player;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// The player UI is built first, and then the listener is told playback started.
		case InterVideoPlayer.playMessage:
			InterVideoPlayer.init(player);
			if (InterADVideo.interV.getListener() != null) {
				InterADVideo.interV.getListener().onPlayVideo();
			}
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}
