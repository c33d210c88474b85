/*
 * This background thread reports one ad impression. It adds the current adid to the shared
 * parameters, posts all of them to the configured impression URL, and then removes adid again.
 */
package com.alteto.once;

import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class PopWindowImpressionThread extends Thread {

	final OnceVideoPlayerPopWindows popWindows;

	PopWindowImpressionThread(OnceVideoPlayerPopWindows popWindows) {
		this.popWindows = popWindows;
	}

	@Override
	public final void run() {
		try {
			ReLog.d("OnceVideoPlayer", "senImpression ");
			Avivid.onceAd.addParams("adid", Avivid.onceAd.getActionController().getAdid());
			PostHttp post = new PostHttp(Avivid.onceAd.getoninit().impressionUrl, Avivid.onceAd.getParams());
			ReLog.d("OnceVideoPlayer", "url=" + Avivid.onceAd.getoninit().impressionUrl);
			ReLog.d("OnceVideoPlayer", "getPa=" + Avivid.onceAd.getParams());
			post.requestStr();
			// If any earlier step throws, this removal is skipped and adid stays in the shared
			// parameters.
			Avivid.onceAd.remove("adid");
		} catch (Exception e) {
		}
	}
}
