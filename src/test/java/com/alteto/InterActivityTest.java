package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alteto.unit.Parameter;

import adserver.AdServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial InterActivity and its type-5 banner, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InterActivityTest {
	AdServer server;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		server.settings("/sendXml.php", server.url("/ad/sendad.php"));
		HodoADViewTest.reset();
		Parameter.xmlUrl = server.url("/sendXml.php");
	}

	@After
	public void tearDown() {
		server.stop();
		HodoADViewTest.reset();
		InterActivity.interActivity = null;
		Parameter.isInter_Normal = Parameter.isIntersitial = false;
	}

	/** Opens InterActivity and lets its banner's page load as adid. */
	InterActivity open(String quitSecond, String adid) throws InterruptedException {
		Intent intent = new Intent().putExtra("appid", "app-5").putExtra("quitSecond", quitSecond);
		InterActivity inter = Robolectric.buildActivity(InterActivity.class, intent).setup().get();
		BaseWebView banner = inter.adView.webBanner1;
		HodoADViewTest.await(() -> HodoADViewTest.loaded(banner) != null);
		String url = HodoADViewTest.loaded(banner);
		assertTrue(url, url.startsWith(server.url("/ad/sendad.php?")) && url.contains("&appid=app-5&") && url.endsWith("&sdk_req_type=5"));
		assertNull(inter.adView.getParent());
		HodoADViewTest.pageLoaded(banner, adid, 0);
		assertSame(inter.root, inter.adView.getParent());
		return inter;
	}

	@Test
	public void countsDownThenTheCloseButtonFinishesIt() throws Exception {
		InterActivity inter = open("1", "ad-5");
		assertTrue(Parameter.isInter_Normal);
		HodoADViewTest.await(() -> inter.closeButton.getParent() == inter.root);
		assertEquals("1", inter.countdownView.getText().toString());
		assertNull(inter.countdownView.getParent());

		assertTrue(inter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(inter.isFinishing());
		inter.closeButton.performClick();
		assertTrue(inter.isFinishing());
		assertFalse(Parameter.isInter_Normal);
	}

	@Test
	public void aTapOnTheBannerRecordsTheClickAndClosesIt3sLater() throws Exception {
		InterActivity inter = open("0", "ad-6");
		HodoADViewTest.tap(inter.adView.webBanner1.webView);
		assertEquals("ad-6", server.awaitRequest("/ad/click_recv.php", 5000).get("adid"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(inter.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(inter.isFinishing());
	}
}
