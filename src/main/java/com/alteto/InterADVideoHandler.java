package com.alteto;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alteto.unit.PublicBean;

final class InterADVideoHandler extends Handler {
	final InterADVideo adView;
	
	InterADVideoHandler(InterADVideo video) {
		adView = video;
	}
	
	/**
	 * Message 1 launches the player. The extra keys must match those InterVideoPlayer reads:
	 * is_mute, display_mode and quitSecond.
	 */
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case InterADVideo.playMessage:
			Intent intent=new Intent(adView.context,InterVideoPlayer.class);
			intent.putExtra("is_mute", adView.videoMute);
			intent.putExtra("display_mode", adView.orientation);
			intent.putExtra("quitSecond", adView.playSeconds);
			PublicBean.crazyVideo=adView;
			adView.context.startActivity(intent);	
			break;

		default:
			break;
		}

		super.handleMessage(msg);

	}
}
