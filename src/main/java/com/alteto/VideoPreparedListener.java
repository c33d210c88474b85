package com.alteto;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;
import com.alteto.xmlAction.VideoTimmer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final InterADVideo adView;
	private final Context context;
	private final String videoUrl;
	
	VideoPreparedListener(InterADVideo video, Context context, String videoUrl) {
		adView = video;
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
			adView.videoTimer = new VideoTimmer(context, player);
			adView.videoTimer.setVide_url(videoUrl);
			adView.videoTimer.setTimmerListener(new TimerCallback(this));			 
			// A flag left set by an earlier video would end this one's wait at once.
			adView.flagSet = false;
			adView.videoTimer.start();
			// Polls once a second on a thread of its own, so the thread that delivers player
			// callbacks goes on. The loop has no other exit.
			new Thread() {
				public final void run() {
					while (!adView.flagSet) {
						try {
							ReLog.i("HodoOnceAd", "wait");
							Thread.sleep(1000L);
						} catch (Exception e) {}
					}
					// secondaryFlag is set by TimerCallback. When true, playback is handed to videoOnPrepare. When
					// false, the player is stopped and released and no video is reported.
					if (adView.secondaryFlag) {
						adView.videoOnPrepare();
					} else {			
						try {
							adView.mediaPlayer.stop();
							adView.mediaPlayer.release();	
						} catch (Exception e) {}
						if (adView.videoListener != null)
							adView.videoListener.onNoVideo();
					}
				}
			}.start();
		
	}
}
