package com.alteto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.alteto.listener.BannerListener;
import com.alteto.listener.HodoADListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;
import com.alteto.unit.Rotate3dAnimation;

import java.util.Date;

/**
 * The ad view an app adds. requestAD fetches the settings (InitProcess), then loads the ad page
 * (Parameter.bannerUrl with the device parameters) into one of two banners: the next ad always
 * loads into the hidden one, and BannerOneListener and BannerTwoListener swap them when it has
 * loaded. Banner types: 1 banner (splash allowed), 3 video banner with a mute button, 4 no video
 * splash, 5 interstitial.
 */
public class HodoADView extends RelativeLayout {
	public static final int UNSET = 0;
	public static final int BANNER_TOP = 4;
	public static final int BANNER_BOTTOM = 8;

	Context context;
	DisplayMetrics metrics;
	BaseWebView webBanner1;
	BaseWebView webBanner2;
	/** The banner on screen: 0 none yet, 1 or 2. */
	int showing = 0;
	boolean isFirst = true;
	boolean bannerHidden = true;
	public boolean isPause = false;
	public boolean initIsDisable = false;
	boolean autoRefresh = true;
	boolean destroyed = false;
	int bannerType = 1;
	String appid = "";
	InitProcess initProcess;
	HodoADListener listener;
	LoadingBar loadingBar;
	Handler mainHandler = new Handler(Looper.getMainLooper());

	public HodoADView(Context context) {
		super(context);
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
		Parameter.getParamete(context);
		Parameter.setBannerSize(context);

		webBanner1 = newBanner(new BannerOneListener(this));
		webBanner2 = newBanner(new BannerTwoListener(this));

		loadingBar = new LoadingBar(context);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(loadingBar, barParams);
	}

	private BaseWebView newBanner(BannerListener bannerListener) {
		BaseWebView banner = new BaseWebView(context, 0);
		banner.adView = this;
		banner.cmd.setREactView(this);
		banner.now_bannerType = bannerType;
		banner.setBannerListener(bannerListener);
		banner.setVisibility(View.INVISIBLE);
		addView(banner, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return banner;
	}

	/**
	 * Fetches the settings, then the first banner; an interstitial shows its loading progress.
	 */
	public void requestAD(String appid) {
		ReLog.d("HodoADView", "requestAD appid=" + appid + " bannerType=" + bannerType);
		this.appid = appid;
		initProcess = new InitProcess(context, appid, this);
		initProcess.setListener(new HodoADInitListener(this));
		initProcess.setReqType(bannerType);
		if (bannerType == 5) {
			HodoADChromeClient chromeClient = new HodoADChromeClient(this);
			webBanner1.setWebChromeClient(chromeClient);
			webBanner2.setWebChromeClient(chromeClient);
			loadingBar.setPercen(0);
			loadingBar.showLoadingBar();
		}
		initProcess.start();
	}

	/**
	 * Loads the next ad into the banner not on screen. Stops while paused, disabled or past the
	 * request limit (RequestConuter). An interstitial opened by a page's xxtime link loads that
	 * page.
	 */
	void loadNextBanner() {
		if (destroyed || isPause || initIsDisable || initProcess == null) {
			ReLog.d("HodoADView", "loadNextBanner skipped isPause=" + isPause + " initIsDisable=" + initIsDisable);
			return;
		}
		if (!RequestConuter.canRequest()) {
			ReLog.d("HodoADView", "loadNextBanner too many requests");
			return;
		}
		BaseWebView banner = showing == 1 ? webBanner2 : webBanner1;
		banner.cmd.setParams(initProcess.getParams());
		if (bannerType == 5) {
			banner.cmd.setInterV(InterADVideo.getInterV());
		}
		String url;
		if (bannerType == 5 && Parameter.isInter_Normal && Parameter.Inter_Normal_Url.length() > 0) {
			url = Parameter.Inter_Normal_Url;
		} else {
			url = Parameter.bannerUrl + (Parameter.bannerUrl.indexOf('?') < 0 ? "?" : "&") + initProcess.getParamsStr();
		}
		banner.loadUrl(url);
	}

	public void setListener(HodoADListener listener) {
		this.listener = listener;
	}

	public void setBannerType(int type) {
		bannerType = type;
		webBanner1.now_bannerType = type;
		webBanner2.now_bannerType = type;
	}

	public int getBannerType() {
		return bannerType;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * Where the view is on screen: BANNER_TOP in the upper half, BANNER_BOTTOM in the lower,
	 * UNSET while not laid out.
	 */
	public int getBannerPositionType() {
		if (getHeight() == 0) {
			return UNSET;
		}
		int[] location = new int[2];
		getLocationOnScreen(location);
		if (location[1] + getHeight() / 2 < metrics.heightPixels / 2) {
			return BANNER_TOP;
		}
		return BANNER_BOTTOM;
	}

	/** While another ad covers the banner, its timer and its page's commands wait. */
	public void pauseTime() {
		isPause = true;
		webBanner1.pauseTime();
		webBanner2.pauseTime();
	}

	public void resumeTime() {
		isPause = false;
		webBanner1.resumeTime();
		webBanner2.resumeTime();
	}

	/**
	 * The page's BannerChange or the banner's timer: the next ad loads, after the settings are
	 * fetched again once they are REGET_TIME seconds old.
	 */
	public void changeBanner() {
		ReLog.d("HodoADView", "changeBanner autoRefresh=" + autoRefresh);
		if (!autoRefresh || initProcess == null) {
			return;
		}
		webBanner1.stopTimmer();
		webBanner2.stopTimmer();
		if (listener != null) {
			listener.onBannerChange();
		}
		initProcess.updateLocation();
		Date date = Parameter.getXMLDate;
		if (date == null || new Date().getTime() - date.getTime() > Parameter.REGET_TIME * 1000L) {
			initProcess.start();
		} else {
			loadNextBanner();
		}
	}

	/** Hides both banners (an ad failed); the next request shows one again. */
	public void closeBanne() {
		webBanner1.stopTimmer();
		webBanner2.stopTimmer();
		webBanner1.setVisibility(View.INVISIBLE);
		webBanner2.setVisibility(View.INVISIBLE);
		showing = 0;
	}

	public void hodoFailed(String msg) {
		ReLog.e("HodoADView", "hodoFailed msg=" + msg);
		loadingBar.hideLoadingBar();
		if (listener != null) {
			listener.onFailed(msg);
		}
	}

	public void hodoGetBanner() {
		isFirst = false;
		loadingBar.hideLoadingBar();
		if (listener != null) {
			listener.onGetBanner();
		}
	}

	final void rotateIn(BaseWebView banner) {
		Rotate3dAnimation animation = new Rotate3dAnimation(-90.0F, 0.0F, banner.getWidth() / 2.0F, banner.getHeight() / 2.0F, 0.0F, false);
		animation.setDuration(500L);
		banner.startAnimation(animation);
	}

	public void destroy() {
		destroyed = true;
		mainHandler.removeCallbacksAndMessages(null);
		webBanner1.destory();
		webBanner2.destory();
		if (initProcess != null) {
			initProcess.removeGPS();
		}
		if (Parameter.hodoview == this) {
			Parameter.hodoview = null;
		}
		removeAllViews();
		listener = null;
	}
}
