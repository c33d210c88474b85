package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.alteto.listener.HodoADListener;
import com.alteto.unit.Parameter;

import adserver.AdServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** requestAD against the ad server stand-in; banner rotation; a tap's click record. */
@RunWith(RobolectricTestRunner.class)
public class HodoADViewTest {
	AdServer server;
	Activity app;
	HodoADView view;
	String events = "";

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		Parameter.xmlUrl = server.url("/sendXml.php");
		RequestConuter.startDate = null;
		app = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		app.getSharedPreferences("hodo", 0).edit().putString("vid", "v-7").commit();
		view = new HodoADView(app);
		view.setListener(new HodoADListener() {
			public void onBannerChange() { events += "change "; }
			public void onFailed(String msg) { events += "failed:" + msg + " "; }
			public void onGetBanner() { events += "got "; }
		});
	}

	@After
	public void tearDown() {
		server.stop();
		reset();
	}

	/** The SDK's statics these jobs set, back to their defaults. */
	static void reset() {
		RequestConuter.startDate = null;
		Parameter.xmlUrl = "http://sdk.example/master/sendXml.php";
		Parameter.actionClick = "http://test.example/slave/video_click.php";
		Parameter.bannerUrl = Parameter.clickUrl = Parameter.recvLog = Parameter.stayLog = Parameter.impressionUrl = "";
		Parameter.vid = Parameter.nowadid = InitProcess.appid = "";
	}

	/** Runs the main looper until done holds (background threads talk to the stand-in). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The page given to a banner says who it is and how long it stays, then finishes loading. */
	static void pageLoaded(BaseWebView banner, String adid, int seconds) {
		BannerCommandTest.page(banner, "setBannerType|" + adid + "|" + seconds);
		WebViewClient client = shadowOf(banner.webView).getWebViewClient();
		client.onPageStarted(banner.webView, loaded(banner), null);
		client.onPageFinished(banner.webView, loaded(banner));
	}

	static String loaded(BaseWebView banner) {
		return shadowOf(banner.webView).getLastLoadedUrl();
	}

	static void tap(View v) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	void requestAD(String appid) throws InterruptedException {
		view.requestAD(appid);
		await(() -> loaded(view.webBanner1) != null && Parameter.impressionUrl.length() > 0);
	}

	@Test
	public void requestADShowsTheAdPageAndRotates() throws Exception {
		String page = server.url("/ad/sendad.php");
		server.settings("/sendXml.php", page, 60, 9, 600);
		requestAD("app-7");

		Map<String, String> sent = server.awaitRequest("/sendXml.php", 1000);
		assertEquals(Arrays.asList("app-7", "356938035643809", "v-7", "1.7.8", "android"),
				Arrays.asList(sent.get("appid"), sent.get("uid"), sent.get("vid"), sent.get("sdkversion"), sent.get("os")));
		assertTrue(sent.containsKey("macaddress") && sent.containsKey("osversion") && sent.containsKey("networkstate"));
		String first = loaded(view.webBanner1);
		assertEquals(page + "?" + view.initProcess.getParamsStr(), first);
		assertTrue(first, first.contains("&appid=app-7&") && first.endsWith("&sdk_req_type=1"));
		assertEquals(Stream.of("send_click", "video_click", "click_recv", "click_stay", "send_impression").map(n -> server.url("/ad/" + n + ".php")).toList(),
				Arrays.asList(Parameter.clickUrl, Parameter.actionClick, Parameter.recvLog, Parameter.stayLog, Parameter.impressionUrl));
		Parameter.bannerUrl = "";
		Parameter.MAX_REQUEST_NUM = 0;
		Parameter.getParamete(app);
		assertEquals(page, Parameter.bannerUrl);
		assertEquals(9, Parameter.MAX_REQUEST_NUM);

		// Banner 1 shows and banner 2 loads; banner 2 swaps in when it has loaded.
		assertNull(loaded(view.webBanner2));
		pageLoaded(view.webBanner1, "ad-1", 30);
		assertEquals("got ", events);
		assertTrue(view.webBanner1.isVisable);
		assertEquals(first, loaded(view.webBanner2));
		pageLoaded(view.webBanner2, "ad-2", 30);
		assertTrue(view.webBanner2.isVisable);
		assertFalse(view.webBanner1.isVisable);

		// The page's BannerChange loads the hidden banner 1 and it swaps in.
		view.webBanner1.loadUrl("about:blank");
		BannerCommandTest.page(view.webBanner2, "BannerChange");
		assertEquals("got change ", events);
		assertEquals(first, loaded(view.webBanner1));
		pageLoaded(view.webBanner1, "ad-3", 30);
		assertTrue(view.webBanner1.isVisable);

		// Banner 1 stays 30 s, a pause between stops its timer.
		view.webBanner2.loadUrl("about:blank");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		view.pauseTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals("about:blank", loaded(view.webBanner2));
		view.resumeTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals("got change change ", events);
		assertEquals(first, loaded(view.webBanner2));
	}

	@Test
	public void failedSettingsOrADisablePageFail() throws Exception {
		view.requestAD("app-7");
		await(() -> events.length() > 0);
		assertEquals("failed:init failed ", events);
		assertNull(loaded(view.webBanner1));

		server.settings("/sendXml.php", server.url("/ad/sendad.php"));
		requestAD("app-7");
		shadowOf(view.webBanner1.webView).getWebViewClient().onPageFinished(view.webBanner1.webView, "hodoscheme://hodo.hodoemobile.com/disable");
		assertEquals("failed:init failed failed:no ad ", events);
		assertFalse(view.webBanner1.isVisable);

		// A page that fails to load stays hidden when its load then finishes.
		WebViewClient client = shadowOf(view.webBanner1.webView).getWebViewClient();
		client.onPageStarted(view.webBanner1.webView, loaded(view.webBanner1), null);
		client.onReceivedError(view.webBanner1.webView, -2, "net", loaded(view.webBanner1));
		client.onPageFinished(view.webBanner1.webView, loaded(view.webBanner1));
		assertEquals("failed:init failed failed:no ad failed:net ", events);
		assertFalse(view.webBanner1.isVisable);
	}

	@Test
	public void aTapRecordsTheClickAndRequestsAreCapped() throws Exception {
		server.settings("/sendXml.php", server.url("/ad/sendad.php"), 60, 0, 600);
		requestAD("app-9");
		pageLoaded(view.webBanner1, "ad-9", 0);

		tap(view.webBanner1.webView);
		SharedPreferences ck = app.getSharedPreferences("hodo_ck", 0);
		assertEquals("ad-9", ck.getString("adid", null));
		assertEquals("0", ck.getString("type", null));
		assertFalse(ck.getBoolean("isupload", true));
		Map<String, String> click = server.awaitRequest("/ad/click_recv.php", 5000);
		assertEquals(Arrays.asList("ad-9", "app-9", "0", "356938035643809", "v-7"),
				Arrays.asList(click.get("adid"), click.get("appid"), click.get("type"), click.get("uid"), click.get("vid")));
		assertTrue(click.containsKey("macaddress"));

		// MAX_REQUEST_NUM 0 lets the window's first request and one more pass (banners 1 and 2):
		// no third until MAX_TIME (60 s) has passed.
		view.webBanner2.loadUrl("about:blank");
		BannerCommandTest.page(view.webBanner1, "BannerChange");
		assertEquals("about:blank", loaded(view.webBanner2));
		RequestConuter.startDate = new Date(System.currentTimeMillis() - 61000);
		BannerCommandTest.page(view.webBanner1, "BannerChange");
		assertTrue(loaded(view.webBanner2).startsWith(server.url("/ad/sendad.php?")));
	}
}
