/*
 * Sends a video_finish report for the controller's first action to a caller-supplied URL, with bid
 * 0 and the given play time, on its own thread.
 */
package com.alteto.xmlAction;

import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class OnceVideoFinishThread
        extends Thread {
    final ActionController controller;
    private final String url;
    private final int playTime;

    OnceVideoFinishThread(ActionController controller, String url, int playTime) {
        this.controller = controller;
        this.url = url;
        this.playTime = playTime;
    }

    public final void run() {
        try {
            ReLog.d("xmlAction", "once_video_finish =" + this.url);
            // With no actions, get(0) throws, and the report is skipped with only an error log.
            ActionData data = (ActionData)this.controller.actionData.get(0);
            // Unlike the other reports, this posts to url, not Parameter.actionClick.
            PostHttp post = new PostHttp(this.url, this.controller.params);
            post.addParams("actiontype", "video_finish");
            post.addParams("adid", this.controller.adid);
            post.addParams("actionid", data.getActionid());
            
            post.addParams("bid", "0");
            post.addParams("play_time", this.playTime + "");
            post.requestStr();
        }catch(Exception e) {
            ReLog.e("xmlAction", "video_finish:" + e);
        }

    }
}
