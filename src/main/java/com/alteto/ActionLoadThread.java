package com.alteto;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.VideoTimmer;

/**
 * Action mode: prepares the shared player off the main thread, starts the play timer, then has
 * the handler show the video (0), or close the activity when the source fails (1).
 */
final class ActionLoadThread extends Thread {
	final SVideoActivity activity;

	ActionLoadThread(SVideoActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			MediaPlayer player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (activity.video_type.equals("assets")) {
				AssetFileDescriptor asset = activity.getAssets().openFd(activity.path);
				player.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
				asset.close();
			} else {
				player.setDataSource(activity.path);
			}
			player.prepare();
			SVideoActivity.mediaPlayer = player;
			SVideoActivity.videoTimer = new VideoTimmer(activity, player);
			SVideoActivity.videoTimer.setVide_url(activity.path);
			SVideoActivity.videoTimer.setIsAction(true);
			SVideoActivity.videoTimer.start();
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			ReLog.e("SVideoActivity", "ActionLoadThread e=" + e);
			activity.handler.sendEmptyMessage(1);
		}
	}
}
