/*
 * This class holds the SDK's global settings as mutable static fields: fixed identifiers, endpoint
 * URLs, timing limits, banner size and ad state flags shared across the SDK. getParamete loads one
 * set of keys from the "hodo" preferences file, and saveParamete writes the same keys back, so the
 * two lists must stay in step. recordClick keeps only the latest click in "hodo_ck" and starts an
 * upload thread. setBannerSize derives the banner dimensions from the screen.
 */
package com.alteto.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.alteto.BaseWebView;
import com.alteto.HodoADView;

import java.util.Date;

public class Parameter {

	public static final String os = "android";
	public static final String sdkversion = "1.7.8";
	/**
	 * This is the time of the last XML fetch; it is null when no date was stored.
	 */
	public static Date getXMLDate;
	public static boolean nol = true;
	public static boolean logEnabled = false;
	public static boolean test = false;
	public static boolean autoLanding = true;
	public static String cmdUrl = "hodoscheme://cmd.example/";
	public static String onceAdXml = "http://sdk.example/master/sendXml.php";
	public static String xmlUrl = "http://sdk.example/master/sendXml.php";
	public static String actionClick = "http://test.example/slave/video_click.php";
	public static String demoUrl = "http://test.example/demo/video/demo_banner1.php?case=";
	public static String video_log = "http://record.example/video_record/ping/video_log.php";
	public static String test_banner = "http://test.example/ad/video/ad_banner_test.php?adid=";
	public static String recvLog = "";
	public static String stayLog = "";
	public static String demo_case = "";
	public static String impressionUrl = "";
	public static String pass = "";
	public static String demoid = "";
	/**
	 * The defaults for MAX_TIME, MAX_REQUEST_NUM and REGET_TIME match getParamete's fallbacks, so
	 * a fresh install keeps these values.
	 */
	public static int MAX_TIME = 80;
	public static int MAX_REQUEST_NUM = 20;
	public static int REGET_TIME = 600;
	public static int bannerWidth;
	public static int bannerHight;
	public static String bannerUrl = "";
	public static String clickUrl = "";
	public static String vid = "";
	public static boolean isSplasha = false;
	public static boolean isIntersitial = false;
	public static boolean isInter_Normal = false;
	public static boolean isInter_Video = false;
	public static String Inter_Normal_Url = "";
	public static String nowadid = "";
	public static boolean isUpload = false;
	public static boolean isAdActivity = false;
	public static int play_check_time = 4;
	public static int check_time = 5;
	public static boolean isUploadVideoLog = false;
	public static int tempSeek = 0;
	public static String TAG = "Parameter";
	public static HodoADView hodoview;
	public static BaseWebView tempBanner;

	/**
	 * cli, click and clickData take no action; recordClick records the click.
	 */
	public static void cli(Context cx, int type, String adid) {
	}

	public static void click(Context cx, int type, String adid) {
	}

	public static void clickData(Context cx, int type, String adid) {
	}

	public static void getParamete(Context context) {

		ReLog.d("xml", "getParamete");
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences mPrefs = context.getSharedPreferences("hodo", 0);
		// xmlUrl falls back to its current value, so a missing key leaves it unchanged. The
		// numeric keys below fall back to fixed numbers instead, which overwrites any value set in
		// memory.
		xmlUrl = mPrefs.getString("xmlUrl", xmlUrl);
		ReLog.w("init", "xmlUrl=" + xmlUrl);

		MAX_TIME = mPrefs.getInt("MAX_TIME", 80);
		MAX_REQUEST_NUM = mPrefs.getInt("MAX_REQUEST_NUM", 20);
		REGET_TIME = mPrefs.getInt("REGET_TIME", 600);
		long remberTime = mPrefs.getLong("getXMLDate", 0L);

		// 0 means no date was saved, because saveParamete writes this key only when getXMLDate is
		// set.
		if (remberTime != 0L) {
			getXMLDate = new Date(remberTime);
		} else {
			getXMLDate = null;
		}
		bannerUrl = mPrefs.getString("bannerUrl", "");

		ReLog.d("xml", "Parameter.bannerUrl" + "=" + bannerUrl);
		vid = mPrefs.getString("vid", "");
	}

	/**
	 * Each call overwrites the single stored record, so only the latest adid, type and time are
	 * kept. The type is stored as text, for example 3 becomes "3", and isupload is reset to false
	 * before the upload thread starts.
	 */
	public static void recordClick(Context cx, int type, String adid) {
		SharedPreferences sp = cx.getSharedPreferences("hodo_ck", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("adid", adid);
		editor.putString("type", "" + type);
		Date nowDate = new Date();
		editor.putLong("time", nowDate.getTime());
		editor.putBoolean("isupload", false);
		// commit writes synchronously, so the record is stored before the upload thread starts.
		editor.commit();
		new ClickUploadThread(adid, type).start();
	}

	public static void saveParamete(Context context) {
		ReLog.d("xml", "saveParamete");
		ReLog.d("xml", "Parameter.bannerUrl" + "=" + bannerUrl);
		try {
			SharedPreferences mPrefs = context.getSharedPreferences("hodo", 0);
			SharedPreferences.Editor editor = mPrefs.edit();

			editor.putString("xmlUrl", xmlUrl);

			editor.putInt("MAX_TIME", MAX_TIME);
			editor.putInt("MAX_REQUEST_NUM", MAX_REQUEST_NUM);
			editor.putInt("REGET_TIME", REGET_TIME);
			// With a null date, the value already in preferences is kept rather than cleared.
			if (getXMLDate != null) editor.putLong("getXMLDate", getXMLDate.getTime());
			editor.putString("bannerUrl", bannerUrl);
			editor.putString("vid", vid);

			editor.commit();

		}
		catch (Exception e) {
			ReLog.i("init", "saveParamete Exception" + e);
		}
	}

	public static void setBannerSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ReLog.d(TAG, "user_screen_width=" + dm.widthPixels);
		ReLog.d(TAG, "user_screen_height=" + dm.heightPixels);
		// The width is the shorter screen side, plus 2 px only when the width is the shorter side.
		// The height keeps a 320:50 ratio. For a 1080x1920 portrait screen this gives width 1082
		// and height (int)(1082/320*50) = 169. For 1920x1080 landscape it gives 1080 and 168.
		int screen_w = dm.widthPixels < dm.heightPixels ? dm.widthPixels + 2 : dm.heightPixels;
		bannerWidth = screen_w;
		bannerHight = (int) (screen_w / 320.0F * 50.0F);
	}
}
