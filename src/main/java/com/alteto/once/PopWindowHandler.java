package com.alteto.once;

import android.os.Handler;
import android.os.Message;

final class PopWindowHandler extends Handler {

	final OnceVideoPlayerPopWindows popWindows;

	PopWindowHandler(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		// playMessageWhat starts playback and notifies the listener if one is set; popMessageWhat
		// pops the player; other codes are ignored.
		switch (msg.what) {
		case OnceVideoPlayerPopWindows.playMessageWhat:
			popWindows.startPlayer();
			if (Avivid.onceAd.getListener() != null) {
				Avivid.onceAd.getListener().onPlayVideo();
			}
			break;
		case OnceVideoPlayerPopWindows.popMessageWhat:
			this.popWindows.popPlayer();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
