package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.alteto.cmd.HodoCmd;
import com.alteto.listener.BannerListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;
import com.alteto.unit.VideoSrc;
import com.alteto.xmlAction.ActionController;

import java.io.InputStream;

/**
 * A layout holding the ad page (webView) and, over it, a video (videoView) the page can open. The
 * page's hodoscheme links go to cmd. type: 0 banner, 1 splash, 2 full page (ADActivity). A banner
 * of a HodoADView has adView set and a refresh timer: interval seconds after it is shown, the view
 * changes banner.
 */
public class BaseWebView extends RelativeLayout {
	Context context;
	int type;
	String logPrefix;
	DisplayMetrics metrics;
	WebView webView;
	VideoView videoView;
	RelativeLayout.LayoutParams videoParams;
	ImageButton muteButton;
	boolean muted = false;
	boolean videoPlaying = false;
	String pendingUrl;
	BaseWebViewHandler handler;
	HodoCmd cmd;
	HodoADView adView;
	BannerListener bannerListener;
	ActionController actionController;
	int nowLevel = 0;
	int nextLevel = 0;
	public int now_bannerType = 0;
	String adid = "";
	int adWidth = 0;
	int adHeight = 0;
	public boolean isVisable = false;
	boolean paused = false;
	boolean enabled = true;

	String videoUrl = "";
	String videoType = "";
	MediaPlayer videoPlayer;
	MediaPlayer audioPlayer;

	/** Refresh timer: interval seconds, remaining milliseconds while paused. */
	int interval = 0;
	long timmerLeft = 0;
	long timmerStart = 0;
	boolean timmerOn = false;
	BaseWebViewTimmer timmer = new BaseWebViewTimmer(this);

	public BaseWebView(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		logPrefix = "[type" + type + "] ";
		metrics = context.getResources().getDisplayMetrics();
		handler = new BaseWebViewHandler(this);
		cmd = new HodoCmd(context);
		cmd.setWebView(this);

		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(0x00000000);
		webView.setWebViewClient(new BaseWebViewClient(this));
		webView.setOnTouchListener(new BaseWebViewTouchListener(this));
		addView(webView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		videoView = new VideoView(context);
		videoParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setVisibility(View.GONE);
		videoView.setOnClickListener(new BaseWebViewClickListener(this));
		addView(videoView, videoParams);
	}

	/**
	 * A banner shown by a HodoADView turns in with its animation; isVisable follows what was set
	 * last.
	 */
	@Override
	public void setVisibility(int visibility) {
		boolean wasVisible = getVisibility() == View.VISIBLE;
		super.setVisibility(visibility);
		isVisable = visibility == View.VISIBLE;
		if (isVisable && !wasVisible && adView != null) {
			adView.rotateIn(this);
		}
	}

	public void loadUrl(String url) {
		ReLog.d("webbb", logPrefix + "loadUrl=" + url);
		webView.loadUrl(url);
	}

	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public void setWebChromeClient(WebChromeClient client) {
		webView.setWebChromeClient(client);
	}

	public void goBack() {
		webView.goBack();
	}

	public void goForward() {
		webView.goForward();
	}

	/**
	 * The page's size in dp; the page keeps it, centred in this layout.
	 */
	public void setSize(int width, int height) {
		adWidth = (int) (width * metrics.density);
		adHeight = (int) (height * metrics.density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		webView.setLayoutParams(params);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setActivity(Activity activity) {
		cmd.setActivity(activity);
	}

	public void setBannerListener(BannerListener listener) {
		bannerListener = listener;
	}

	/**
	 * adid is the ad shown (clicks are recorded with it); interval the seconds it stays before the
	 * banner changes, 0 or unreadable for never.
	 */
	public void setBannerType(String adid, String interval) {
		this.adid = adid;
		try {
			this.interval = Integer.parseInt(interval);
		} catch (Exception e) {
			this.interval = 0;
		}
		ReLog.d("webbb", logPrefix + "setBannerType adid=" + adid + " interval=" + this.interval);
	}

	/**
	 * Starts the refresh timer of a banner now shown; the timer of the other banner stops.
	 */
	public void startTimmer() {
		if (adView == null) {
			return;
		}
		adView.webBanner1.stopTimmer();
		adView.webBanner2.stopTimmer();
		if (interval <= 0) {
			return;
		}
		timmerOn = true;
		timmerLeft = interval * 1000L;
		if (!paused) {
			timmerStart = SystemClock.uptimeMillis();
			handler.postDelayed(timmer, timmerLeft);
		}
	}

	void stopTimmer() {
		timmerOn = false;
		handler.removeCallbacks(timmer);
	}

	final void timmerDone() {
		timmerOn = false;
		ReLog.d("webbb", logPrefix + "timmer done");
		if (adView != null) {
			adView.changeBanner();
		}
	}

	/** Pauses the refresh timer and the page's commands, keeping the time left. */
	public void pauseTime() {
		if (paused) {
			return;
		}
		paused = true;
		if (timmerOn) {
			handler.removeCallbacks(timmer);
			timmerLeft -= SystemClock.uptimeMillis() - timmerStart;
		}
	}

	public void resumeTime() {
		if (!paused) {
			return;
		}
		paused = false;
		if (timmerOn) {
			timmerStart = SystemClock.uptimeMillis();
			handler.postDelayed(timmer, Math.max(0L, timmerLeft));
		}
	}

	/** The page asks to be shown again after a disable. */
	public void enable() {
		enabled = true;
		if (adView != null) {
			adView.initIsDisable = false;
		}
		setVisibility(View.VISIBLE);
		startTimmer();
	}

	/** The page turns the ad off: hidden, no more changes. */
	public void disable() {
		enabled = false;
		stopTimmer();
		setVisibility(View.INVISIBLE);
	}

	public void destory() {
		stopTimmer();
		handler.removeCallbacksAndMessages(null);
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
			videoView.stopPlayback();
			webView.stopLoading();
			removeView(webView);
			webView.destroy();
		} catch (Exception e) {
			ReLog.e("webbb", logPrefix + "destory e=" + e);
		}
	}

	public void playAudio(String path) {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
			}
			audioPlayer = new MediaPlayer();
			audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			audioPlayer.setDataSource(path);
			audioPlayer.setOnPreparedListener(new BaseWebViewMediaListener(this, false));
			audioPlayer.prepareAsync();
		} catch (Exception e) {
			ReLog.e("webbb", logPrefix + "playAudio e=" + e);
		}
	}

	public void pauseAudio() {
		try {
			if (audioPlayer != null && audioPlayer.isPlaying()) {
				audioPlayer.pause();
			}
		} catch (Exception e) {
			ReLog.e("webbb", logPrefix + "pauseAudio e=" + e);
		}
	}

	public void resumeAudio() {
		try {
			if (audioPlayer != null) {
				audioPlayer.start();
			}
		} catch (Exception e) {
			ReLog.e("webbb", logPrefix + "resumeAudio e=" + e);
		}
	}

	public void setActionData(ActionController actionController) {
		this.actionController = actionController;
		cmd.setActionController(actionController);
	}

	/** Runs the first action of the action XML the page asked for (exeXml). */
	public void exeAction() {
		if (actionController != null && actionController.getActionDataSize() > 0) {
			cmd.parserCmd(actionController.getActionStr(0));
		}
	}

	/**
	 * Plays a video in the banner; a youtube id is first resolved to its stream. The video shows
	 * once prepared (handler 123) and closes when done (124).
	 */
	public void openXmlVideoBanner(String url, String video_type) {
		videoUrl = url;
		videoType = video_type;
		if ("youtube".equals(video_type)) {
			VideoSrc src = new VideoSrc(url);
			src.setListener(new BaseWebViewVideoLoadListener(this));
			src.start();
		} else {
			// The first action of an XML may run on the parser's thread: the video view is set up
			// on the main thread, as for a youtube source.
			pendingUrl = url;
			handler.sendEmptyMessage(125);
		}
	}

	/**
	 * nowLevel is the action whose video plays (its buttons show over it), nextLevel the one the
	 * XML names after it.
	 */
	public void setLevel(int nextLevel, int sequence) {
		this.nextLevel = nextLevel;
		this.nowLevel = sequence;
		// Called from the XML parser's thread too: the buttons are built on the main thread (126).
		handler.sendEmptyMessage(126);
	}

	static void addLevelButtons(BaseWebView view) {
		if (view.actionController != null) {
			if (view.actionController.buttonLayout != null) {
				view.removeView(view.actionController.buttonLayout);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			view.addView(view.actionController.getButtonView(view.context, view.nowLevel, view.cmd), params);
		}
	}

	/**
	 * An interstitial page's link with xxtime=SECONDS opens it in InterActivity, closable after
	 * that many seconds.
	 */
	public void openInterNormal(String url) {
		ReLog.d("webbb", logPrefix + "openInterNormal url=" + url);
		String seconds = url.substring(url.indexOf("xxtime=") + "xxtime=".length());
		if (seconds.indexOf('&') >= 0) {
			seconds = seconds.substring(0, seconds.indexOf('&'));
		}
		Parameter.Inter_Normal_Url = url;
		Parameter.isIntersitial = true;
		Intent intent = new Intent(context, InterActivity.class);
		intent.putExtra("appid", InitProcess.appid);
		intent.putExtra("quitSecond", seconds);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void closeVideoBannerView() {
		videoPlaying = false;
		videoPlayer = null;
		try {
			videoView.stopPlayback();
		} catch (Exception e) {
		}
		videoView.setVisibility(View.GONE);
		videoView.setLayoutParams(videoParams);
		if (muteButton != null) {
			removeView(muteButton);
			muteButton = null;
		}
		if (actionController != null && actionController.buttonLayout != null) {
			actionController.buttonLayout.setVisibility(View.GONE);
		}
		webView.setVisibility(View.VISIBLE);
	}

	Drawable getDrawable(String path) {
		InputStream is = getClass().getResourceAsStream(path);
		try {
			return new BitmapDrawable(getResources(), is);
		} finally {
			try { is.close(); } catch (Exception e) {}
		}
	}

	/**
	 * A tap on the playing banner video: an XML video goes on full screen with its actions (the
	 * click is reported), a plain one opens its landing video.
	 */
	static void showVideo(BaseWebView view) {
		if (view.actionController != null) {
			int seconds = view.videoView.getCurrentPosition() / 1000;
			view.actionController.video_click(view.nowLevel, seconds);
			view.cmd.parserCmd("openXmlVideoAdView|" + view.videoUrl + "|" + view.nowLevel + "|" + view.videoType);
		} else {
			view.cmd.parserCmd("openVideoAdView|" + VideoPool.clickUrl);
		}
		view.closeVideoBannerView();
	}

	/** Same pairing as SVideoActivity.toggleSound: muted shows the speaker and plays sound. */
	static void toggleMute(BaseWebView view) {
		if (!view.muted) {
			view.muted = true;
			view.muteButton.setBackgroundDrawable(view.getDrawable("/speaker.png"));
			if (view.videoPlayer != null) {
				view.videoPlayer.setVolume(1.0F, 1.0F);
			}
		} else {
			view.muted = false;
			view.muteButton.setBackgroundDrawable(view.getDrawable("/mute.png"));
			if (view.videoPlayer != null) {
				view.videoPlayer.setVolume(0.0F, 0.0F);
			}
		}
	}

	static void loadPendingUrl(BaseWebView view, String url) {
		ReLog.d("webbb", view.logPrefix + "video url=" + url);
		BaseWebViewMediaListener listener = new BaseWebViewMediaListener(view, true);
		view.videoView.setOnPreparedListener(listener);
		view.videoView.setOnCompletionListener(listener);
		view.videoView.setVisibility(View.VISIBLE);
		view.videoView.setVideoURI(Uri.parse(url));
		view.videoView.start();
	}
}
