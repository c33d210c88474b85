/*
 * On playMessage, stores the InterADVideo in PublicBean.crazyVideo and then starts
 * InterVideoPlayer. The video's mute flag, orientation and playSeconds go as the is_mute,
 * display_mode and quitSecond extras. Other messages are ignored.
 */
package com.alteto;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alteto.unit.PublicBean;

final class InterADVideoHandler extends Handler {
	final InterADVideo video;
	
	InterADVideoHandler(InterADVideo video) {
		this.video = video;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case InterADVideo.playMessage:
			Intent intent=new Intent(video.context,InterVideoPlayer.class);
			intent.putExtra("is_mute", video.videoMute);
			intent.putExtra("display_mode", video.orientation);
			intent.putExtra("quitSecond", video.playSeconds);
			PublicBean.crazyVideo=video;
			video.context.startActivity(intent);	
			break;

		default:
			break;
		}

		super.handleMessage(msg);

	}
}
