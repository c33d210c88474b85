/*
 * Applies CountdownRunnable's ticks on the handler's thread. A positive tick updates
 * countdownView. A zero tick removes countdownView and adds closeButton, wired to
 * CloseClickListener, at closeParams.
 */
package com.alteto;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	final InterActivity activity;
	
	CountdownHandler(InterActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		if (msg.what > 0) {
			activity.countdownView.setText("" + msg.what);
		} else {
			activity.root.removeView(activity.countdownView);
			activity.closeButton.setOnClickListener(new CloseClickListener(this));
			activity.root.addView(activity.closeButton, activity.closeParams);
		}
		super.handleMessage(msg);
	}
}
