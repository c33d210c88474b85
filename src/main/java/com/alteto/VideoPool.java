package com.alteto;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alteto.unit.ReLog;

/**
 * The video a banner page opens (openVideoDoubleBanner, openVideoBanner): where it plays, where a
 * tap on it leads, and the player prepared for SplashaActivity.
 */
public class VideoPool {
	public static MediaPlayer mediaPlayer;
	public static boolean isPrepare = false;
	public static String videoUrl = "";
	public static String clickUrl = "";
	public static String x = "";
	public static String y = "";
	public static int width;
	public static int height;

	/**
	 * A new player, preparing videoUrl; a failure is only logged and leaves it unprepared.
	 */
	public static void initMediaPlayer() {
		ReLog.d("VideoPool", "initMediaPlayer url=" + videoUrl);
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// SplashaActivity's mute button starts muted: its first tap turns the sound on.
			mediaPlayer.setVolume(0.0F, 0.0F);
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			ReLog.e("VideoPool", "initMediaPlayer e=" + e);
		}
	}

	/**
	 * The video opens over the app in SplashaActivity once prepared (VideoPrepareListener).
	 */
	public static void setDoubleVideoView(Context context, HodoADView view) {
		new VideoPrepareThread(view).start();
	}

	/**
	 * The video plays inside the banner on screen.
	 */
	public static void setBannerVideoview(Context context, HodoADView view) {
		BaseWebView banner = view.showing == 2 ? view.webBanner2 : view.webBanner1;
		banner.openXmlVideoBanner(videoUrl, "url");
	}
}
