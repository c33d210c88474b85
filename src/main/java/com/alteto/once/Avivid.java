/*
 * Gathers device details into a name/value parameter list, keeps the single current ad instance,
 * and drives a video ad from setup to playback. The constructor fills the list, hands copies to
 * HodoCmd and OnceAdInit, and then publishes itself as onceAd for OnceVideoPlayer to read.
 * perpareAD checks for internet and starts OnceAdInit with an AdInitListener, and getCommand posts
 * the parameters to the ad URL on a background thread. initVideoAd and initMediaPlayer load the
 * video through VideoSrc or straight into a MediaPlayer. playVideo launches only after
 * videoOnPrepare has set isPrepare and while a player exists; the static state and device fields
 * are shared by every instance.
 */
package com.alteto.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.alteto.cmd.HodoCmd;
import com.alteto.listener.InterVideoListener;
import com.alteto.unit.GetLocation;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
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

public class Avivid {

	/**
	 * Set to the most recently constructed instance at the end of the constructor; OnceVideoPlayer
	 * reads it directly, so a newer Avivid replaces the one the player sees.
	 */
	public static Avivid onceAd = null;
	Context context;
	String appid;
	/**
	 * These static device fields are overwritten by each constructor call, so all instances report
	 * the values of the last one built.
	 */
	public static String uid;
	public static String macaddress="";
	public static String vid = "";
	public static String carriername;
	public static String countrycode;
	public static final String osversion = android.os.Build.VERSION.RELEASE;
	public static final String mobileType = android.os.Build.MODEL;
	public static String latitude = "";
	public static String longitude = "";
	public static String networkstate = "";

	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;
	public static final int AUTO = 2;
	/**
	 * Static and shared: perpareAD and playVideo reset it to 0, and initVideoAd and
	 * OnceVideoPlayer.onCreate only go ahead when it is 0.
	 */
	private static int state = 0;
	/**
	 * Raw list of BasicNameValuePair entries, kept to one entry per name by addParams; destory
	 * sets it to null and addParams recreates it.
	 */
	private List params = new ArrayList();
	/**
	 * Static, so each new Avivid replaces the command object that getCmd returns to every caller.
	 */
	static HodoCmd hodoCmd;
	private ActionController actionController = null;
	ActionData actionData;
	OnceAdInit onceAdInit;
	MediaPlayer mediaPlayer;
	InterVideoListener listener;
	VideoTimmer videoTimmer;
	OnceVideoCmd videoCmd;
	int orientation = AUTO;

	boolean videoMute = false;
	boolean isPrepare = false;

	static final int launchMessage = 1;
	/**
	 * playVideo posts launchMessage to this handler, so the player launch runs on the handler's
	 * thread.
	 */
	Handler handler = new PlayerLaunchHandler(this);
	volatile boolean finished = false;
	boolean paused = false;

	public Avivid(Context context, String appid) {

		this.appid = appid;
		this.context = context;
		hodoCmd = new HodoCmd(context);
		hodoCmd.setOncead(this);
		Parameter.getParamete(context);
		// Any exception here skips the remaining addParams calls. The setParams calls after the
		// catch still run with whatever was added so far, possibly an empty list.
		try {
			// A null IMEI becomes "" so the uid comparisons below and the uid parameter always get
			// a non-null value.
			uid = HodoDevice.getIMEI(this.context);
			if (uid == null) {
				ReLog.w("init", "uid get null");
				uid = "";
			}
			macaddress = HodoDevice.getMacAddress(this.context);
			vid = Parameter.vid;
			countrycode = HodoDevice.getCountry(this.context);
			carriername = HodoDevice.getOperatorName(this.context);
			GetLocation getLocation = new GetLocation(this.context);
			Location location = getLocation.getLocation();
			// Without a location fix both coordinates are sent as empty strings rather than left
			// at values from an earlier instance.
			if (location == null) {
				latitude = "";
				longitude = "";
			} else {
				latitude = location.getLatitude() + "";
				longitude = location.getLongitude() + "";
			}
			networkstate = HodoDevice.WifyOr3G(this.context);

			addParams("appid", this.appid);
			addParams("uid", uid);
			addParams("macaddress", macaddress);
			addParams("vid", vid);
			addParams("sdkversion", "1.7.8");
			addParams("os", "android");
			addParams("ostype", "android");
			addParams("osversion", osversion);
			addParams("countrycode", countrycode);
			addParams("carriername", carriername);
			addParams("mobileType", mobileType);
			addParams("latitude", latitude);
			addParams("longitude", longitude);
			addParams("networkstate", networkstate);
			// Turns on logging when uid matches one of the listed values.
			if (uid.equals("354406042565177")
					|| uid.equals("352748055394843")
					|| uid.equals("354666053257465")
					|| uid.equals("354435050280411")
					|| uid.equals("355666056354086")
					|| uid.equals("352546060185523")) {
				Parameter.logEnabled = true;
			}
		} catch (Exception e) {
			ReLog.e("init", "init e" + e);
		}
		// HodoCmd and OnceAdInit each get their own shallow copy, so addParams calls made after
		// construction do not reach them.
		hodoCmd.setParams(getParams());
		onceAdInit = new OnceAdInit(context);
		onceAdInit.setParams(getParams());
		onceAd = this;
	}

	public static Avivid getOnceAd() {
		return onceAd;
	}

	/**
	 * Called once the video is prepared; isPrepare gates playVideo and OnceVideoPlayer, and the
	 * listener is notified before videoCmd.
	 */
	void videoOnPrepare() {
		ReLog.i("HodoOnceAd", "videoOnPrepare");
		isPrepare = true;
		if (listener != null) {
			listener.onPrepare();
		}
		if (videoCmd != null) {
			videoCmd.onPrepare();
		}
	}

	/**
	 * Replaces any pair with the same name and appends the new one at the end, e.g.
	 * addParams("uid","a") then addParams("uid","b") leaves a single uid=b as the last entry.
	 */
	public void addParams(String name, String value) {

		if (params == null) {
			params = new ArrayList();
		}
		BasicNameValuePair cache = new BasicNameValuePair(name, value);
		for (int i = 0; i < params.size(); i++) {
			BasicNameValuePair getValue = (BasicNameValuePair) params.get(i);
			if (getValue.getName().equals(name)) {

				params.remove(getValue);
			}
		}
		params.add(cache);
	}

	/**
	 * Does nothing when no player exists; otherwise PublicBean.hodoAd and params are cleared only
	 * if release returned without throwing.
	 */
	public void destory() {

		if (mediaPlayer != null) {

			try {
				try {
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
					// Not yet prepared: nothing to stop, the release below still runs.
				}
				mediaPlayer.release();

				PublicBean.hodoAd = null;
				params = null;
			} catch (Exception e) {
				ReLog.e("HodoOnceAd", "destory e:" + e);
			}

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

	/**
	 * In test mode the ad URL is replaced before the request; the POST runs on its own thread and
	 * its reply or failure goes to AvividCmdHttpListener.
	 */
	public void getCommand() {

		if (Parameter.test) {

			onceAdInit.onceAdUrl = "http://sdktest.adserver.example/demo/video/demo_video.php";
		}

		GetOnceAdCmd cmd = new GetOnceAdCmd(onceAdInit.onceAdUrl, getParams());
		cmd.setHttpListener(new AvividCmdHttpListener(this));
		cmd.start();

	}

	public InterVideoListener getListener() {
		return listener;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Returns a shallow copy, so callers can change the list without touching this instance's
	 * parameters; once destory has nulled params, constructing the copy throws
	 * NullPointerException.
	 */
	public List getParams() {
		return new ArrayList(params);
	}

	public int getState() {
		return state;
	}

	public VideoTimmer getVideoTimmer() {
		return videoTimmer;
	}

	/**
	 * Same object as getoninit; OnceVideoPlayer uses it to read videoClickUrl.
	 */
	public OnceAdInit getint() {

		return onceAdInit;
	}

	public OnceAdInit getoninit() {
		return onceAdInit;
	}

	/**
	 * Works on a copy of PublicBean.tmpAction, so changes to this ad's actions do not alter the
	 * shared template; action 0 becomes actionData.
	 */
	public void initMediaPlayer(Context context, String path, String type) {
		ReLog.d("HodoOnceAd", "initMediaPlayer");
		ReLog.w("HodoOnceAd", "path=" + path);
		ReLog.d("HodoOnceAd", "type=" + type);
		actionController = PublicBean.tmpAction.copy();
		actionData = actionController.getAction(0);
		// "youtube" paths are resolved through VideoSrc, and VideoLoadCallback takes the result;
		// any other type is treated as a direct media path for setMedia.
		if (type.equals("youtube")) {
			VideoSrc src = new VideoSrc(path);
			src.setListener(new VideoLoadCallback(this, context));
			src.start();
		} else {
			setMedia(context, path);
		}
	}

	/**
	 * Stores the current controller back into PublicBean.tmpAction first, so initMediaPlayer
	 * copies from this instance's existing controller when it has one.
	 */
	public void initVideoAd(String path, String type) {

		if (actionController != null) {
			PublicBean.tmpAction = actionController;
		}
		// videoCmd is told about the video even when state is not 0 and no player is built.
		if (videoCmd != null) {
			videoCmd.onGetOnceVideoCmd(path, type);
		}
		if (state == 0) {
			initMediaPlayer(context, path, type);
		}

	}

	public boolean isPrepare() {
		return isPrepare;
	}

	/**
	 * Below API 14 nothing happens except logging; with no internet the listener gets onNoVideo,
	 * and otherwise state is reset and OnceAdInit starts with an AdInitListener.
	 */
	public void perpareAD() {
		ReLog.d("HodoOnceAd", "perpareAD");
		ReLog.d("HodoOnceAd", "android.os.Build.VERSION.SDK_INT="
				+ android.os.Build.VERSION.SDK_INT);
		if (android.os.Build.VERSION.SDK_INT < 14) {
			ReLog.d("HodoOnceAd", "<14");
		} else {
			ReLog.d("HodoOnceAd", "haveInternet="
					+ HodoDevice.haveInternet(context));
			if (!HodoDevice.haveInternet(context)) {
				if (listener != null) {
					listener.onNoVideo();
				}
			} else {
				state = 0;
				onceAdInit.setControllerListener(new AdInitListener(this));
				ReLog.d("HodoOnceAd", "initStart");
				onceAdInit.initStart();
			}
		}

	}

	/**
	 * Silently does nothing without internet, before isPrepare is set, or without a player; the
	 * launch itself is posted to handler as launchMessage rather than run here.
	 */
	public void playVideo() {
		state = 0;
		ReLog.d("HodoOnceAd", "playVideo isPrepare=" + isPrepare);
		if (HodoDevice.haveInternet(context)) {
			if (isPrepare) {
				if (getMediaPlayer() != null) {
					ReLog.d("HodoOnceAd", "getMediaPlayer()!=null");
					Message msg = new Message();
					msg.what = launchMessage;
					handler.sendMessage(msg);

				} else {
					ReLog.w("HodoOnceAd", "getMediaPlayer ==null");
				}
			}
		}
	}

	/**
	 * Clearing isPrepare stops playVideo and OnceVideoPlayer from using the player until a new one
	 * is prepared.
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
				BasicNameValuePair getValue = (BasicNameValuePair) params
						.get(i);
				if (getValue.getName().equals(name)) {
					params.remove(getValue);
				}
			}
		}

	}

	/**
	 * The click is committed to the "hodo_ck" preferences with isupload false before the upload
	 * thread starts, so the record is saved before any upload begins.
	 */
	public void sendrecv(final Context context, final int type,
			final String url) {

		SharedPreferences sp = context.getSharedPreferences("hodo_ck",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("adid", url);
		editor.putString("type", type + "");
		editor.putLong("time", new Date().getTime());
		editor.putBoolean("isupload", false);

		editor.commit();

		new ClickUploadThread(this, url, type).start();

	}

	public void setActionController(ActionController actionController) {
		this.actionController = actionController;
	}

	/**
	 * Audio plays on STREAM_MUSIC; preparation is asynchronous and ends in VideoPreparedListener.
	 */
	public void setMedia(Context context, String path) {
		ReLog.d("HodoOnceAd", "setMedia path=" + path);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(path);
			// The prepared listener is set before prepareAsync, so a preparation that completes at
			// once still reaches it.
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this, context, path));
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			ReLog.e("HodoOnceAd", "setAutoMedia  e" + e);
			// On any failure the player is released and nulled, so getMediaPlayer returns null and
			// playVideo will not launch; the listener then gets onNoVideo.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (listener != null) {
				listener.onNoVideo();
			}
		}
	}

	public void setOnceAdListener(InterVideoListener listener) {
		this.listener = listener;
	}

	public void setOnceVideoCmd(OnceVideoCmd videoCmd) {
		this.videoCmd = videoCmd;
	}

	public void setVideoMute(boolean videoMute) {
		this.videoMute = videoMute;
	}

	public void setVidoOrientation(int orientation) {
		this.orientation = orientation;
	}

}
