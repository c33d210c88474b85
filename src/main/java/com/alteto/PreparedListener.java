package com.alteto;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.VideoTimmer;

/**
 * Auto mode: once the shared player is prepared, the banner it belongs to is kept for
 * SVideoActivity's visibility check, the play timer starts and the activity opens.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final Context context;
	private final String path;
	private final BaseWebView bWebView;
	private final Sdata sdata;
	private final HodoADView hodoADView;

	PreparedListener(Context context, String path, BaseWebView bWebView, Sdata sdata, HodoADView hodoADView) {
		this.context = context;
		this.path = path;
		this.bWebView = bWebView;
		this.sdata = sdata;
		this.hodoADView = hodoADView;
	}

	public final void onPrepared(MediaPlayer player) {
		ReLog.d("SVideoActivity", "onPrepared");
		SVideoActivity.bannerview = bWebView;
		SVideoActivity.videoTimer = new VideoTimmer(context, player);
		SVideoActivity.videoTimer.setVide_url(path);
		SVideoActivity.videoTimer.start();
		SVideoActivity.startSVideoActivity(context, sdata, hodoADView);
	}
}
