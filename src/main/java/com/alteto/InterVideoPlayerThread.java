package com.alteto;

import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

/**
 * Sends the impression once the video has started. The adid is added to the shared params only
 * for this request and removed afterwards.
 */
final class InterVideoPlayerThread extends Thread {
	final InterVideoPlayer player;

	InterVideoPlayerThread(InterVideoPlayer player) {
		this.player = player;
	}

	public final void run() {
		try {
			ReLog.d("InterVideoPlayer", "senImpression to" + Parameter.impressionUrl);
			InterADVideo.interV.addParams("adid", InterADVideo.interV.getActionController().getAdid());
			PostHttp postHttp = new PostHttp(Parameter.impressionUrl, InterADVideo.interV.getParams());
			postHttp.requestStr();
			InterADVideo.interV.remove("adid");
		} catch (Exception e) {
		}
	}
}
