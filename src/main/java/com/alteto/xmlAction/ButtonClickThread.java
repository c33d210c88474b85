/*
 * Sends one button_click report to Parameter.actionClick with the controller's base parameters,
 * adid, the action id and the button id, on its own thread so the caller is not blocked by the
 * request.
 */
package com.alteto.xmlAction;

import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

final class ButtonClickThread
        extends Thread {
    final ActionController controller;
    private final String actionid;
    private final String bid;

    ButtonClickThread(ActionController controller, String actionid, String bid) {
        this.controller = controller;
        this.actionid = actionid;
        this.bid = bid;
    }

    public final void run() {
        try {
            ReLog.w("xmlAction", "button_clicked"+",send information to"+Parameter.actionClick);
            PostHttp post = new PostHttp(Parameter.actionClick, this.controller.params);
            post.addParams("actiontype", "button_click");
            post.addParams("adid", this.controller.adid);
            post.addParams("actionid", this.actionid);
            post.addParams("bid", this.bid);
            // A button click carries no playback time, so play_time is always "0"; any failure,
            // including the request itself, is swallowed without a log.
            post.addParams("play_time", "0");
            ReLog.d("xmlAction", "getParams"+post.getParams());
            post.requestStr();
        }catch(Exception e) {}

    }
}
