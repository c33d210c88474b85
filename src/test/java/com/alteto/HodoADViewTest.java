package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.alteto.listener.HodoADListener;
import com.alteto.unit.Parameter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** requestAD: settings, then the ad page into two banners that swap; the page's timer changes banner. */
@RunWith(RobolectricTestRunner.class)
public class HodoADViewTest {
	HttpServer server;
	String events = "";

	@After
	public void tearDown() {
		server.stop(0);
	}

	static void pageLoaded(BaseWebView banner) {
		WebViewClient client = shadowOf(banner.webView).getWebViewClient();
		client.onPageStarted(banner.webView, "http://ads/", null);
		client.onPageFinished(banner.webView, "http://ads/");
	}

	static String loaded(BaseWebView banner) {
		return shadowOf(banner.webView).getLastLoadedUrl();
	}

	@Test
	public void requestADShowsTheAdPageAndRotates() throws Exception {
		// The ad server's settings answer (sendXml.php) for the test.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String adPage = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad/sendad.php";
		server.createContext("/sendXml.php", exchange -> {
			byte[] body = ("<HodoAD><URL url=\"" + adPage + "\" MAX_TIME=\"60\" MAX_REQUEST_NUM=\"9\"/></HodoAD>").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		Parameter.xmlUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/sendXml.php";
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		HodoADView view = new HodoADView(app);
		view.setListener(new HodoADListener() {
			public void onBannerChange() { events += "change "; }
			public void onFailed(String msg) { events += "failed "; }
			public void onGetBanner() { events += "got "; }
		});

		view.requestAD("app-7");
		for (int i = 0; i < 100 && loaded(view.webBanner1) == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String first = loaded(view.webBanner1);
		assertTrue(first, first.startsWith(adPage + "?uid="));
		assertTrue(first, first.contains("&appid=app-7&") && first.endsWith("&sdk_req_type=1"));
		assertEquals(9, Parameter.MAX_REQUEST_NUM);
		assertEquals(adPage.replace("sendad.php", "send_click.php"), Parameter.clickUrl);

		BannerCommandTest.page(view.webBanner1, "setBannerType|ad-1|30");
		pageLoaded(view.webBanner1);
		assertEquals("got ", events);
		assertTrue(view.webBanner1.isVisable);
		assertEquals(first, loaded(view.webBanner2));

		// Banner 2's page stays 30 s, banner 1's timer ends; a splash in between pauses it.
		BannerCommandTest.page(view.webBanner2, "setBannerType|ad-2|30");
		pageLoaded(view.webBanner2);
		assertTrue(view.webBanner2.isVisable);
		assertFalse(view.webBanner1.isVisable);
		view.webBanner1.loadUrl("about:blank");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		view.pauseTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals("about:blank", loaded(view.webBanner1));
		view.resumeTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals("got change ", events);
		assertTrue(loaded(view.webBanner1).startsWith(adPage + "?uid="));

		// The page turns the ad off: hidden, and no more requests.
		BannerCommandTest.page(view.webBanner2, "disable");
		assertFalse(view.webBanner2.isVisable);
		view.webBanner1.loadUrl("about:blank");
		view.changeBanner();
		assertEquals("about:blank", loaded(view.webBanner1));
	}
}
