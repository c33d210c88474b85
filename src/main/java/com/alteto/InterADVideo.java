/*
 * Drives one interstitial video ad. It prepares a MediaPlayer from a URL, either directly or
 * through VideoSrc for the "youtube" type, and records readiness when the prepared callback
 * reaches videoOnPrepare. playVideo then posts playMessage to InterADVideoHandler. The usual order
 * is setInterVideoListener, perpareAD, initVideoAd, waiting for onPrepare, playVideo, then release
 * or destory. Static fields such as state and interV are shared, and interV points at the most
 * recently constructed instance for other classes to reach.
 */
package com.alteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.alteto.cmd.HodoCmd;
import com.alteto.listener.InterVideoListener;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.PublicBean;
import com.alteto.unit.ReLog;
import com.alteto.unit.VideoSrc;
import com.alteto.xmlAction.ActionController;
import com.alteto.xmlAction.ActionData;
import com.alteto.xmlAction.VideoTimmer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InterADVideo {
	public static final int LANDSCAPE = 0;// 横向
	public static final int PORTRAIT = 1;// 纵向
	public static final int AUTO = 2;// 自动

	/**
	 * Static and shared by all instances. Only perpareAD and playVideo set it, both to 0, and
	 * initVideoAd proceeds only while it is 0.
	 */
	private static int state = 0;
	MediaPlayer mediaPlayer;

	public List params = null;
	public static String macaddress = "";
	public static String vid = "";
	public static final String osversion = android.os.Build.VERSION.RELEASE;
	public static final String mobileType = android.os.Build.MODEL;

	public static String latitude = "";
	public static String longitude = "";
	public static String networkstate = "";

	private ActionController actionController = null;

	public static InterADVideo interV = null;

	/**
	 * The msg.what value that playVideo posts to the handler.
	 */
	static final int playMessage = 1;

	int orientation = AUTO;
	int playSeconds;
	boolean videoMute = false;
	boolean isPrepare = false;
	boolean flagSet = false;
	boolean secondaryFlag = false;

	private static HodoCmd hodoCmd;
	public static String uid;
	public static String countrycode;
	public static String carriername;
	ActionData actionData;

	InterVideoListener videoListener;

	public static InterADVideo getInterV() {
		return interV;
	}

	Context context;
	String appid;
	VideoTimmer videoTimer;

	public InterADVideo(Context cxt, String appid) {
		context = cxt;
		this.appid = appid;
		interV = InterADVideo.this;
	}

	void setFlag() {
		flagSet = true;
	}

	// Marks the video as ready and notifies the listener
	void videoOnPrepare() {
		ReLog.i("HodoOnceAd", "videoOnPrepare");
		isPrepare = true;
		if (videoListener != null) {
			videoListener.onPrepare();
		}
	}

	/**
	 * Replaces any pair with this name, then appends the new one, so each name appears at most
	 * once.
	 */
	public void addParams(String name, String value) {
		if (params == null) {
			params = new ArrayList();
		}
		BasicNameValuePair param = new BasicNameValuePair(name, value);
		for (int i = 0; i < params.size(); i++) {
			BasicNameValuePair bnvp = (BasicNameValuePair) params.get(i);
			if (bnvp.getName().equals(name)) {
				params.remove(bnvp);
			}
		}
		params.add(param);
	}

	/**
	 * Clears params and PublicBean.hodoAd only when a player exists. If stop() throws, for example
	 * before the player is prepared, release() and the clearing still run.
	 */
	public void destory() {
		// Unlike release, this leaves mediaPlayer non-null and isPrepare unchanged, so isPrepare()
		// can still report true afterwards.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
				ReLog.e("HodoOnceAd", "destory e:" + e);
			}
			mediaPlayer.release();

			PublicBean.hodoAd = null;
			params = null;
		}
	}

	public ActionController getActionController() {
		return actionController;
	}

	public ActionData getActionData() {
		return actionData;
	}

	public HodoCmd getCmd() {
		return hodoCmd;
	}

	public InterVideoListener getListener() {
		return videoListener;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Returns a copy. The ArrayList constructor throws NullPointerException once destory has set
	 * params to null.
	 */
	public List getParams() {
		return new ArrayList(params);
	}

	public int getState() {
		return state;
	}

	public VideoTimmer getVideoTimmer() {
		return videoTimer;
	}

	public void initMediaPlayer(Context context, String path, String type) {
		ReLog.d("HodoOnceAd", "initMediaPlayer");
		ReLog.w("HodoOnceAd", "path=" + path);
		ReLog.d("HodoOnceAd", "type=" + type);

		// Each video takes the controller returned by PublicBean.tmpAction.copy(), and the action
		// at index 0 becomes actionData.
		actionController = PublicBean.tmpAction.copy();
		actionData = actionController.getAction(0);

		// A "youtube" path is resolved asynchronously by VideoSrc and YoutubeSrcListener. Any
		// other type is played from the path as given, and a null type throws here.
		if (type.equals("youtube")) {
			VideoSrc vSrc = new VideoSrc(path);
			vSrc.setListener(new YoutubeSrcListener(InterADVideo.this, context));
			vSrc.start();
		} else {
			setMedia(context, path);
		}
	}

	/**
	 * 初始化广告
	 * 
	 * @param path
	 *            广告地址
	 * @param type
	 *            广告类型
	 * @param direction
	 *            播放视图方向
	 * @param time
	 *            时间
	 */
	public void initVideoAd(String path, String type, Integer direction, Integer time) {
		// Saves the current controller back to tmpAction, so the next initMediaPlayer copies it.
		if (actionController != null) {
			PublicBean.tmpAction = actionController;
		}
		if (state == 0) {
			initMediaPlayer(context, path, type);
			// Unboxing throws NullPointerException if direction or time is null. These run after
			// preparation has already been started.
			orientation = direction;
			playSeconds = time;
		}
	}

	public boolean isPrepare() {
		return isPrepare;
	}

	public void perpareAD() {
		ReLog.d("HodoOnceAd", "perpareAD");
		ReLog.d("HodoOnceAd", "android.os.Build.VERSION.SDK_INT=" + android.os.Build.VERSION.SDK_INT);
		// Below API 14 this returns without changing state or calling the listener.
		if (android.os.Build.VERSION.SDK_INT < 14) {
			ReLog.d("HodoOnceAd", "<14");
			return;
		}

		ReLog.d("HodoOnceAd", "haveInternet=" + HodoDevice.haveInternet(context));
		if (HodoDevice.haveInternet(context)) {
			state = 0;
		} else {
			if (videoListener != null) {
				videoListener.onNoVideo();
			}
		}
	}

	/**
	 * Sends playMessage only when there is internet, the player is prepared and it exists. In
	 * every other case nothing happens, and the listener is not told.
	 */
	public void playVideo() {
		state = 0;
		ReLog.d("HodoOnceAd", "playVideo isPrepare=" + isPrepare);
		if (HodoDevice.haveInternet(context)) {
			if (isPrepare) {
				if (getMediaPlayer() != null) {
					ReLog.d("HodoOnceAd", "getMediaPlayer()!=null");

					Message msg = new Message();
					msg.what = playMessage;
					handler.sendMessage(msg);

				} else {
					ReLog.w("HodoOnceAd", "getMediaPlayer ==null");
				}

			}
		}

	}

	/**
	 * Clears isPrepare and nulls the player, so playVideo sends nothing until a new setMedia has
	 * prepared again. params is kept.
	 */
	public void release() {
		ReLog.d("HodoOnceAd", "release");
		isPrepare = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void remove(String name) {
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				BasicNameValuePair bnvp = (BasicNameValuePair) params.get(i);
				if (bnvp.getName().equals(name)) {
					params.remove(bnvp);
				}
			}
		}
	}

	/**
	 * Records the action id, its type, the time in milliseconds and isupload=false in the private
	 * "hodo_ck" preferences. commit() writes them synchronously, and only then does SendRecvThread
	 * start.
	 */
	public void sendrecv(Context context, int action_type, String actionid) {
		SharedPreferences pref = context.getSharedPreferences("hodo_ck", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("adid", actionid);
		editor.putString("type", action_type + "");
		editor.putLong("time", new Date().getTime());
		editor.putBoolean("isupload", false);
		editor.commit();
		new SendRecvThread(InterADVideo.this, actionid, action_type).start();
	}

	public void setActionController(ActionController a) {
		actionController = a;
	}

	public void setInterVideoListener(InterVideoListener h) {
		videoListener = h;
	}

	public void setMedia(Context context, String url) {
		ReLog.d("HodoOnceAd", "setMedia path=" + url);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);
			// The prepared listener is set before prepareAsync(), so a preparation that completes at
			// once still reaches it.
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(InterADVideo.this, context, url));
			mediaPlayer.prepareAsync();
		} catch (Exception ex) {
			// The failed MediaPlayer stays in mediaPlayer. isPrepare stays false, so playVideo
			// will not use it.
			ReLog.e("HodoOnceAd", "setAutoMedia  e" + ex);
			if (videoListener != null) {
				videoListener.onNoVideo();
			}
		}
	}

	public void setVideoMute(boolean mute) {
		videoMute = mute;
	}

	/**
	 * Created when the object is constructed, on the constructing thread.
	 */
	private Handler handler = new InterADVideoHandler(InterADVideo.this);

}
