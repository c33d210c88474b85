package com.alteto.once;

import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class ImpressionThread extends Thread {
    final OnceVideoPlayer player;

    ImpressionThread(OnceVideoPlayer player) {
        super();
        this.player = player;
    }

    /**
     * The adid is added to the shared params only for this request and removed afterwards. If the
     * request throws, adid stays in the params.
     */
    @Override
    public final void run() {
        try {
            ReLog.d("OnceVideoPlayer", "senImpression to" + Avivid.onceAd.getoninit().impressionUrl);
            Avivid.onceAd.addParams("adid", Avivid.onceAd.getActionController().getAdid());

            PostHttp postHttp = new PostHttp(Avivid.onceAd.getoninit().impressionUrl, Avivid.onceAd.getParams());
            ReLog.d("OnceVideoPlayer", "url=" + Avivid.onceAd.getoninit().impressionUrl);
            ReLog.d("OnceVideoPlayer", "getParams=" + Avivid.onceAd.getParams());

            postHttp.requestStr();
            Avivid.onceAd.remove("adid");
        } catch (Exception e) {
        }
    }
}
