package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alteto.unit.ButtonImageView;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;
import com.alteto.xmlAction.VideoTimmer;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import adserver.AdServer;

/** exeXml's action XML drives the interactive XML video. */
@RunWith(RobolectricTestRunner.class)
public class XmlVideoTest {
	AdServer server;
	Activity app;
	HodoADView adView;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		Parameter.actionClick = server.url("/ad/video_click.php");
		Parameter.video_log = server.url("/video_log.php");
		Parameter.recvLog = server.url("/ad/click_recv.php");
		app = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new HodoADView(app);
	}

	@After
	public void tearDown() {
		server.stop();
		Parameter.actionClick = "http://test.example/slave/video_click.php";
		Parameter.video_log = "http://record.example/video_record/ping/video_log.php";
		Parameter.recvLog = "";
		Parameter.isUploadVideoLog = false;
		Parameter.play_check_time = 4;
		Parameter.check_time = 5;
		Parameter.isSplasha = false;
		Parameter.isAdActivity = false;
		Parameter.hodoview = null;
		Parameter.tempSeek = 0;
		PublicBean.tmpAction = null;
		SVideoActivity.mediaPlayer = null;
		SVideoActivity.bannerview = null;
		SVideoActivity.videoTimer = null;
		SVideoActivity.svideo = null;
	}

	/** Runs the main looper until done holds (threads of the SDK report to it). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	Intent started(Activity from) throws InterruptedException {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	static void surfaceCreated(android.view.SurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertReport(Map<String, String> r, String type, String actionid, String bid, String playTime) {
		assertEquals(type, r.get("actiontype"));
		assertEquals("AD9", r.get("adid"));
		assertEquals(actionid, r.get("actionid"));
		assertEquals(bid, r.get("bid"));
		assertEquals(playTime, r.get("play_time"));
	}

	@Test
	public void actionVideoShowsTheButtonsAndReportsTheirTapsAndTheVideoTap() throws Exception {
		String video = server.url("/v/action.mp4");
		VideoCommandTest.playable(video);
		server.png("/img/b1.png", 0xff0000, 40, 40);
		server.actionXml("/xml/action.xml", "AD9", 4, 5, false,
				new AdServer.Action("A1", "openXmlVideoDoubleBanner|" + video + "|CENTER|BOTTOM|320|50|0|1|url|action", 5, 0, false)
						.button(server.url("/img/b1.png"), "openURL|http://shop.example/b1", "B1"),
				new AdServer.Action("A2", "openXmlVideoAdView|" + video + "|1|url", 5, 0, false));

		BannerCommandTest.page(adView.webBanner1, "exeXml|" + server.url("/xml/action.xml"));
		Intent intent = started(app);
		assertEquals(SVideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("action", intent.getStringExtra("action_type"));
		SVideoActivity svideo = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
		await(() -> svideo.surfaceView != null);
		surfaceCreated(svideo.surfaceView);
		assertTrue(SVideoActivity.mediaPlayer.isPlaying());
		ButtonImageView button = (ButtonImageView) svideo.buttonLayout.getChildAt(0);
		await(() -> button.getImageView().getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, svideo.buttonLayout.getVisibility());

		button.performClick();
		assertEquals("http://shop.example/b1", shadowOf(svideo).getNextStartedActivity().getDataString());
		assertReport(server.awaitRequest("/ad/video_click.php", 5000), "button_click", "A1", "B1", "0");

		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		await(() -> SVideoActivity.videoTimer.maxSec == 2);
		svideo.surfaceView.performClick();
		intent = shadowOf(svideo).getNextStartedActivity();
		assertEquals("xml_video", intent.getStringExtra("type"));
		assertEquals(1, intent.getIntExtra("nowLevel", 0));
		assertEquals(2, Parameter.tempSeek / 1000);
		assertReport(server.awaitRequests("/ad/video_click.php", 2, 5000).get(1), "video_click", "A1", "0", "2");
		assertTrue(svideo.isFinishing());
	}

	@Test
	public void bannerVideoShowsTheActionsButtonsAndReportsTheirTaps() throws Exception {
		String video = server.url("/v/banner.mp4");
		VideoCommandTest.playable(video);
		server.png("/img/b3.png", 0x0000ff, 40, 40).png("/img/b4.png", 0xffff00, 40, 40);
		server.actionXml("/xml/banner.xml", "AD9", 4, 5, false,
				new AdServer.Action("A1", "openXmlVideoBanner|" + video + "|1|0|url", 5, 0, false)
						.button(server.url("/img/b3.png"), "openURL|http://shop.example/b3", "B3")
						.button(server.url("/img/b4.png"), "openURL|http://shop.example/b4", "B4"));

		BaseWebView banner = adView.webBanner1;
		BannerCommandTest.page(banner, "exeXml|" + server.url("/xml/banner.xml"));
		await(() -> banner.actionController != null && banner.actionController.buttonLayout != null);
		assertEquals(video, shadowOf(banner.videoView).getVideoURIString());
		shadowOf(banner.videoView).getOnPreparedListener().onPrepared(prepared(video));
		LinearLayout buttons = banner.actionController.buttonLayout;
		assertEquals(banner, buttons.getParent());
		assertEquals(2, buttons.getChildCount());
		ButtonImageView button = (ButtonImageView) buttons.getChildAt(1);
		await(() -> button.getImageView().getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, buttons.getVisibility());
		assertEquals(View.VISIBLE, banner.videoView.getVisibility());

		button.performClick();
		assertEquals("http://shop.example/b4", shadowOf(app).getNextStartedActivity().getDataString());
		assertReport(server.awaitRequest("/ad/video_click.php", 5000), "button_click", "A1", "B4", "0");
	}

	@Test
	public void autoVideoIsPreparedBeforeItOpensAndClosingReportsTheFinishAndThePlayLog() throws Exception {
		String video = server.url("/v/auto.mp4");
		VideoCommandTest.playable(video);
		server.actionXml("/xml/auto.xml", "AD9", 1, 30, true,
				new AdServer.Action("A1", "openXmlVideoDoubleBanner|" + video + "|CENTER|BOTTOM|320|50|0|1|url|auto", 5, 0, false));
		shadowOf(adView.webBanner1.webView).getWebViewClient().onPageStarted(adView.webBanner1.webView, "http://ads/", null);
		shadowOf(adView.webBanner1.webView).getWebViewClient().onPageFinished(adView.webBanner1.webView, "http://ads/");

		BannerCommandTest.page(adView.webBanner1, "exeXml|" + server.url("/xml/auto.xml"));
		Intent intent = started(app);
		assertEquals(SVideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(adView.webBanner1, SVideoActivity.bannerview);
		assertEquals(30, Parameter.check_time);
		SVideoActivity svideo = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
		surfaceCreated(svideo.surfaceView);
		assertTrue(SVideoActivity.mediaPlayer.isPlaying());
		assertTrue(adView.isPause);

		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		await(() -> SVideoActivity.videoTimer.maxSec == 2);
		svideo.mainLayout.performClick();
		assertTrue(svideo.isFinishing());
		assertReport(server.awaitRequest("/ad/video_click.php", 5000), "video_finish", "A1", "0", "2");
		Map<String, String> log = server.awaitRequest("/video_log.php", 5000);
		assertEquals("2", log.get("play_time"));
		assertTrue(log.get("play_state"), log.get("play_state").endsWith("2|"));
	}

	@Test
	public void xmlVideoAdViewAndXmlWebVideoPlayInADActivityWithTheActionButtons() throws Exception {
		String video = server.url("/v/full.mp4"), page = server.url("/page.html");
		VideoCommandTest.playable(video);
		server.png("/img/b2.png", 0x00ff00, 40, 40);
		server.actionXml("/xml/full.xml", "AD9", 4, 5, false,
				new AdServer.Action("A1", "openXmlVideoAdView|" + video + "|0|url", 5, 0, false)
						.button(server.url("/img/b2.png"), "openXmlWebVideo|" + page + "|" + video + "|1|url", "B2"),
				new AdServer.Action("A2", "openURL|http://shop.example/next", 5, 0, false));

		BannerCommandTest.page(adView.webBanner1, "exeXml|" + server.url("/xml/full.xml"));
		Intent intent = started(app);
		assertEquals("xml_video", intent.getStringExtra("type"));
		ADActivity full = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
		assertEquals(video, shadowOf(full.videoView).getVideoURIString());
		MediaPlayer player = prepared(video);
		shadowOf(full.videoView).getOnPreparedListener().onPrepared(player);
		ButtonImageView button = (ButtonImageView) full.actionController.buttonLayout.getChildAt(0);
		await(() -> button.getImageView().getVisibility() == View.VISIBLE);
		assertEquals(full.rootLayout, full.actionController.buttonLayout.getParent());
		assertEquals(View.VISIBLE, full.actionController.buttonLayout.getVisibility());

		button.performClick();
		Intent web = shadowOf(full).getNextStartedActivity();
		assertReport(server.awaitRequest("/ad/video_click.php", 5000), "button_click", "A1", "B2", "0");
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		shadowOf(full.videoView).getOnCompletionListener().onCompletion(player);
		assertTrue(full.isFinishing());
		assertReport(server.awaitRequests("/ad/video_click.php", 2, 5000).get(1), "video_finish", "A1", "0", "3");

		assertEquals("web_video", web.getStringExtra("type"));
		ADActivity both = Robolectric.buildActivity(ADActivity.class, web).setup().get();
		assertEquals(page, shadowOf(both.webView.webView).getLastLoadedUrl());
		View videoBox = (View) both.videoView.getParent();
		assertEquals(videoBox.getId(), ((RelativeLayout.LayoutParams) both.webView.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
		player = prepared(video);
		shadowOf(both.videoView).getOnPreparedListener().onPrepared(player);
		assertEquals(videoBox, both.actionController.buttonLayout.getParent());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		BannerCommandTest.page(both.webView, "closeAdView");
		assertTrue(both.isFinishing());
		assertReport(server.awaitRequests("/ad/video_click.php", 3, 5000).get(2), "video_finish", "A2", "0", "1");
	}

	@Test
	public void aTimerRestartedOnANewPlayerTimesOnlyTheNewPlayback() throws Exception {
		String video = server.url("/v/t.mp4");
		VideoCommandTest.playable(video);
		VideoTimmer timer = new VideoTimmer(app, prepared(video));
		timer.setIsAction(true);
		timer.start();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		await(() -> timer.maxSec == 3);
		// Restarted while the old loop sleeps: one loop, one entry a second, from 0.
		timer.reset(prepared(video));
		timer.start();
		Thread.sleep(1500);
		timer.stop();
		assertEquals(0, timer.maxSec);
		assertEquals("0|", timer.result);
	}

	/** The player a VideoView opens for url, playing. */
	static MediaPlayer prepared(String url) throws Exception {
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(url);
		player.prepare();
		player.start();
		return player;
	}
}
