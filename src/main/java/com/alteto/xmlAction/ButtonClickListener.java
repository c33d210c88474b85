/*
 * Handles a tap on one ad button. It runs the button's command string through HodoCmd, reports the
 * click for the owning action on a background thread, and then saves the player's current position
 * in milliseconds to Parameter.tempSeek.
 */
package com.alteto.xmlAction;

import android.media.MediaPlayer;
import android.view.View;

import com.alteto.cmd.HodoCmd;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

final class ButtonClickListener implements View.OnClickListener {
    private final ButtonData buttonData;
    private final HodoCmd cmd;
    private final ActionData actionData;
    private final MediaPlayer player;
    final ActionController controller;

    ButtonClickListener(
    ActionController controller, HodoCmd cmd, ButtonData buttonData, ActionData actionData, MediaPlayer player) {
        this.controller = controller;
        this.cmd = cmd;
        this.buttonData = buttonData;
        this.actionData = actionData;
        this.player = player;
    }
    public final void onClick(View v) {
        ReLog.d("hasclick", "button");
        cmd.parserCmd(this.buttonData.getClicExeStr());
        controller.button_click(this.actionData.getActionid(),this.buttonData.getBid());		//点击事件发生，将动作通知服务器
        if(player!=null)
			try {
				// If the player is in a state where getCurrentPosition throws
				// IllegalStateException, the saved position falls back to 0.
				Parameter.tempSeek = player.getCurrentPosition();
			} catch (IllegalStateException e) {
				Parameter.tempSeek = 0;
			}

    }
}
