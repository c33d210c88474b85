/*
 * Sends a video_finish report for the action at a given index to Parameter.actionClick, with bid 0
 * and the play time, on its own thread.
 */
package com.alteto.xmlAction;

import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class VideoFinishThread
        extends Thread {
    final ActionController controller;
    private final int actionIndex;
    private final int playTime;

    VideoFinishThread(ActionController controller, int actionIndex, int playTime) {
        this.controller = controller;
        this.actionIndex = actionIndex;
        this.playTime = playTime;
    }

    public final void run() {
        try {
            ReLog.d("xmlAction", "Parameter.actionClick=" + Parameter.actionClick);
            // The index is looked up here, off the caller's thread, so an out-of-range index
            // throws into the catch below and is only logged.
            ActionData data = (ActionData)this.controller.actionData.get(this.actionIndex);
            PostHttp post = new PostHttp(Parameter.actionClick, this.controller.params);
            post.addParams("actiontype", "video_finish");
            post.addParams("adid", this.controller.adid);
            post.addParams("actionid", data.getActionid());
            
            post.addParams("bid", "0");
            post.addParams("play_time", this.playTime + "");
            ReLog.d("xmlAction", "video_finish getParams=" + post.getParams());
            post.requestStr();
        }catch(Exception e) {
            ReLog.e("xmlAction", "video_finish:" + e);
        }

    }
}
