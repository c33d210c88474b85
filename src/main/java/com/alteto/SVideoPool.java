/*
 * Creates a VideoView inside a LinearLayout that is not attached to any window here, points it at
 * the URI parsed from urlstr and starts it at once. The static sVideoView keeps the view reachable
 * after setVideo returns.
 */
package com.alteto;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class SVideoPool {
	public static VideoView sVideoView;
	public static void setVideo(Context context,String urlstr) {
		LinearLayout linearLayout = new LinearLayout(context);

		sVideoView = new VideoView(context);
		sVideoView.setVideoURI(Uri.parse(urlstr));
		sVideoView.setOnPreparedListener(new VideoPoolPreparedListener());
		linearLayout.addView(sVideoView);

		sVideoView.start();
		sVideoView.requestFocus();
	}
}
