/*
 * Does the same prepare handling as the button-adding prepare listener: start, resume seek, hide
 * progress, store player, set volume. The difference is that it always adds the level's button
 * column, into a layout given at construction instead of the activity's root layout.
 */
package com.alteto;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

final class ADVideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final ADActivity activity;
	/**
	 * Container that receives the button column. It need not be the activity's root layout.
	 */
	private final RelativeLayout layout;

	ADVideoPreparedListener(ADActivity activity,
			RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public final void onPrepared(MediaPlayer mediaPlayer) {
		this.activity.videoView.start();
		// A nonzero tempSeek is a resume position left by a click. It is cleared after use so
		// later prepares start from the beginning.
		if (Parameter.tempSeek != 0) {
			ReLog.i("ADActivity", "setVideo seekTo=" + Parameter.tempSeek);
			this.activity.videoView.seekTo(Parameter.tempSeek);
			Parameter.tempSeek = 0;
		}
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.mediaPlayer = mediaPlayer;
		if (this.activity.paused)
			mediaPlayer.setVolume(1.0F, 1.0F);
		else
			mediaPlayer.setVolume(0.0F, 0.0F);
		LinearLayout buttonView = this.activity.actionController.getButtonView(this.activity, this.activity.nowLevel, this.activity.hodoCmd);
		// The column is one banner height wide, times the button count tall. For example, 4
		// buttons at bannerHight 40 give 40 by 160.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Parameter.bannerHight, this.activity.actionController.getButtonSize(this.activity.nowLevel) * Parameter.bannerHight);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		this.layout.addView(buttonView, params);
		this.activity.actionController.showButton(this.activity.nowLevel);
	}
}
