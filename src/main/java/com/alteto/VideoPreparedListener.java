package com.alteto;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.VideoTimmer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final InterADVideo video;
	private final Context context;
	private final String videoUrl;
	
	VideoPreparedListener(InterADVideo video, Context context, String videoUrl) {
		this.video = video;
		this.context = context;
		this.videoUrl = videoUrl;
	}
	
		/**
		 * Starts playback muted and starts a timer, then waits on another thread until flagSet
		 * is set.
		 */
		public final void onPrepared(MediaPlayer player) {
			ReLog.d("HodoOnceAd", "MediaPlayer onPrepared");
			player.setVolume(0, 0);
			player.start();
			video.videoTimer = new VideoTimmer(context, player);
			video.videoTimer.setVide_url(videoUrl);
			video.videoTimer.setTimmerListener(new TimerCallback(this));			 
			// A flag left set by an earlier video would end this one's wait at once.
			video.flagSet = false;
			video.videoTimer.start();
			// Polls once a second on a thread of its own, so the thread that delivers player
			// callbacks goes on. The loop has no other exit.
			new Thread() {
				public final void run() {
					while (!video.flagSet) {
						try {
							ReLog.i("HodoOnceAd", "wait");
							Thread.sleep(1000L);
						} catch (Exception e) {}
					}
					// secondaryFlag is set by TimerCallback. When true, playback is handed to videoOnPrepare. When
					// false, the player is stopped and released and no video is reported.
					if (video.secondaryFlag) {
						video.videoOnPrepare();
					} else {			
						try {
							video.mediaPlayer.stop();
							video.mediaPlayer.release();	
						} catch (Exception e) {}
						if (video.videoListener != null)
							video.videoListener.onNoVideo();
					}
				}
			}.start();
		
	}
}
