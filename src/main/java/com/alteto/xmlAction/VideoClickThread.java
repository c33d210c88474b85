/*
 * Sends a video_click report to Parameter.actionClick, on its own thread, for an action already
 * resolved by ActionController.video_click. It sends bid 0 and the play time, then logs the
 * server's reply.
 */
package com.alteto.xmlAction;

import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class VideoClickThread
        extends Thread {
    private final ActionData actionData;
    final ActionController controller;
    private final int playTime;

    VideoClickThread(ActionController controller, ActionData actionData, int playTime) {
        this.controller = controller;
        this.actionData = actionData;
        this.playTime = playTime;
    }

    public final void run() {
        try {
            ReLog.d("xmlAction", "action id=" + this.actionData.getActionid());
            ReLog.d("xmlAction", "Parameter.actionClick=" + Parameter.actionClick);
            PostHttp post = new PostHttp(Parameter.actionClick, this.controller.params);
            post.addParams("actiontype", "video_click");
            post.addParams("adid", this.controller.adid);
            post.addParams("actionid", this.actionData.getActionid());
            
            // Video reports carry no button, so bid is fixed at "0", and play_time carries the
            // caller's value as a decimal string.
            post.addParams("bid", "0");
            post.addParams("play_time", this.playTime+"");

            String result = post.requestStr();
            ReLog.d("xmlAction", "video_click getParams="+post.getParams());
            ReLog.w("xmlAction", "result video_click"+result);
        }catch(Exception e) {
            ReLog.e("xmlAction", "video_click:"+e);
        }

    }
}
