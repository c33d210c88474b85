package com.alteto;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs on the main thread what the loader threads report. For ADActivity: 0 plays the resolved
 * video (title) full screen, 1 shows it above the web page. For SVideoActivity: 0 shows the
 * loaded video, 1 closes the activity.
 */
final class ActivityHandler extends Handler {
	final ADActivity activity;
	final SVideoActivity svideo;

	ActivityHandler(ADActivity activity) {
		this.activity = activity;
		this.svideo = null;
	}

	ActivityHandler(SVideoActivity svideo) {
		this.activity = null;
		this.svideo = svideo;
	}

	public final void handleMessage(Message message) {
		if (activity != null) {
			if (message.what == activity.playVideoMessage) {
				activity.playVideo(activity.title);
			} else if (message.what == activity.showVideoAndWebMessage) {
				activity.showVideoAndWeb(activity.title);
			}
		} else if (message.what == 0) {
			svideo.progressBar.setVisibility(View.GONE);
			svideo.setupVideoView();
		} else if (message.what == 1) {
			svideo.finish();
		}
		super.handleMessage(message);
	}
}
