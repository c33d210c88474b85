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
		
		// What 10 starts playback and notifies the listener if one is set; what 11 pops the
		// player; other codes are ignored.
		switch (msg.what) {
		case 10:
			popWindows.startPlayer();
			if (Avivid.onceAd.getListener() != null) {
				Avivid.onceAd.getListener().onPlayVideo();
			}
			break;
		case 11:
			this.popWindows.popPlayer();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
		return;
	}
}
