package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.alteto.hodowebview.HodoWebActivity;
import com.alteto.hodowebview.HodoWebView;
import com.alteto.hodowebview.WebDataId;
import com.alteto.unit.Parameter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** What an ad page's hodoscheme commands do, given through a banner's WebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class BannerCommandTest {
	Activity app;
	HodoADView adView;

	@Before
	public void setUp() {
		Parameter.isSplasha = false;
		Parameter.isAdActivity = false;
		Parameter.isIntersitial = false;
		app = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new HodoADView(app);
	}

	/** The page taps hodoscheme://cmd.example/<cmd>. */
	static boolean page(BaseWebView banner, String cmd) {
		return shadowOf(banner.webView).getWebViewClient().shouldOverrideUrlLoading(banner.webView, Parameter.cmdUrl + cmd);
	}

	static String answer(BaseWebView banner) {
		return shadowOf(banner.webView).getLastLoadedUrl();
	}

	Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void deviceQueriesAreAnsweredIntoThePage() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.installed.app";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
		BaseWebView banner = adView.webBanner1;
		DisplayMetrics dm = app.getResources().getDisplayMetrics();

		assertTrue(page(banner, "getDeviceUDID"));
		assertEquals("javascript:hodo.getDeviceUDIDCallBackHandler('356938035643809');", answer(banner));
		// A command link inside another link (a click tracker's) is routed too.
		shadowOf(banner.webView).getWebViewClient().shouldOverrideUrlLoading(banner.webView, "http://track.example/r?to=" + Parameter.cmdUrl + "getDeviceSize");
		assertEquals("javascript:hodo.getDeviceSizeCallBackHandler('" + dm.widthPixels + "," + dm.heightPixels + "');", answer(banner));
		page(banner, "getDeviceMacAddress");
		assertEquals("javascript:hodo.getDeviceMacAddressCallBackHandler('0a:1b:2c:3d:4e:5f');", answer(banner));
		page(banner, "setVid|visitor-7");
		page(banner, "getVid");
		assertEquals("javascript:hodo.getVidCallBackHandler('visitor-7');", answer(banner));
		page(banner, "isHasApp|com.missing.app|com.installed.app");
		assertEquals("javascript:hodo.isHasAppCallBackHandler('N,Y');", answer(banner));
	}

	@Test
	public void commandsOpenOtherApps() {
		BaseWebView banner = adView.webBanner1;
		page(banner, "openURL|http://shop.example/item?id=3");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://shop.example/item?id=3", intent.getDataString());

		page(banner, "phone|0223456789");
		intent = started();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:0223456789", intent.getDataString());

		page(banner, "sms|0912345678|see%20you");
		intent = started();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:0912345678", intent.getDataString());
		assertEquals("see you", intent.getStringExtra("sms_body"));

		page(banner, "email|sales@shop.example|Hello%20there|Body%20text");
		intent = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("sales@shop.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello there", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body text", intent.getStringExtra(Intent.EXTRA_TEXT));

		page(banner, "alert|Sale|Half price today");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Half price today", shadowOf(dialog).getMessage().toString());
		assertEquals("Sale", shadowOf(dialog).getTitle().toString());

		page(banner, "vibrate");
		assertEquals(1000L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void pageSettingsPersist() {
		page(adView.webBanner1, "setVid|v-42");
		page(adView.webBanner1, "changeUrl|http://127.0.0.1:8765/sendXml.php");
		Parameter.vid = "";
		Parameter.xmlUrl = "http://sdk.example/master/sendXml.php";

		Parameter.getParamete(app);
		assertEquals("v-42", Parameter.vid);
		assertEquals("http://127.0.0.1:8765/sendXml.php", Parameter.xmlUrl);
	}

	@Test
	public void openAdViewOpensTheInAppBrowser() {
		page(adView.webBanner1, "openAdView|http://shop.example/landing");
		Intent intent = started();
		assertEquals(HodoWebActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<HodoWebActivity> controller = Robolectric.buildActivity(HodoWebActivity.class, intent).setup();
		HodoWebActivity web = controller.get();
		assertEquals("http://shop.example/landing", shadowOf(HodoWebView.wv).getLastLoadedUrl());

		shadowOf(HodoWebView.wv).pushEntryToHistory("http://shop.example/landing");
		shadowOf(HodoWebView.wv).pushEntryToHistory("http://shop.example/second");
		web.findViewById(WebDataId.ID_IMG_WEBICONT_PRE).performClick();
		assertEquals("http://shop.example/landing", HodoWebView.wv.getUrl());
		web.findViewById(WebDataId.ID_IMG_WEBICONT_NEX).performClick();
		assertEquals("http://shop.example/second", HodoWebView.wv.getUrl());
		web.findViewById(WebDataId.ID_IMG_WEBICONT_RELOAD).performClick();
		assertEquals(1, shadowOf(HodoWebView.wv).getReloadInvocations());

		web.findViewById(WebDataId.ID_IMG_WEBICONT_MORE).performClick();
		web.findViewById(WebDataId.ID_IMG_MOREICONT_SHARE).performClick();
		Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HodoWebView.wv.getUrl()));

		android.webkit.WebViewClient client = shadowOf(HodoWebView.wv).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(HodoWebView.wv, "tel:0223456789"));
		assertEquals("tel:0223456789", shadowOf(web).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(HodoWebView.wv, "https://play.google.com/store/apps/details?id=com.shop"));
		assertEquals("market://details?id=com.shop", shadowOf(web).getNextStartedActivity().getDataString());
		assertTrue(web.isFinishing());

		web = Robolectric.buildActivity(HodoWebActivity.class, intent).setup().get();
		web.findViewById(WebDataId.ID_IMG_WEBICONT_X).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void splashOpensOverAShownBannerOnly() {
		BaseWebView banner = adView.webBanner1;
		android.webkit.WebViewClient client = shadowOf(banner.webView).getWebViewClient();
		client.onPageStarted(banner.webView, "http://ads.example/sendad.php", null);
		client.onPageFinished(banner.webView, "http://ads.example/sendad.php");
		assertTrue(banner.isVisable);
		String open = "openSplashAdView|http://ads.example/splash.html|RIGHT|BOTTOM|160|100|Y";

		Parameter.isAdActivity = true;
		page(banner, open);
		assertNull(started());
		Parameter.isAdActivity = false;
		Parameter.isIntersitial = true;
		page(banner, open);
		assertNull(started());
		Parameter.isIntersitial = false;
		page(adView.webBanner2, open);
		assertNull(started());

		page(banner, open);
		Intent intent = started();
		assertEquals(SplashaActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(Parameter.isSplasha);
		SplashaActivity splash = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
		assertTrue(adView.isPause);
		TypedArray theme = splash.obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent });
		assertTrue(theme.getBoolean(0, false));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) splash.webView.getLayoutParams();
		float density = splash.getResources().getDisplayMetrics().density;
		assertEquals((int) (160 * density), params.width);
		assertEquals((int) (100 * density), params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals("http://ads.example/splash.html", answer(splash.webView));

		page(splash.webView, "closeSplashAdView");
		assertTrue(splash.isFinishing());
		assertFalse(adView.isPause);
		assertFalse(Parameter.isSplasha);
	}
}
