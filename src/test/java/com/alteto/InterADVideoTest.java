package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.alteto.listener.InterVideoListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The interstitial video, asked for by a type-5 banner's page, from perpareAD to its end. */
@RunWith(RobolectricTestRunner.class)
public class InterADVideoTest {
	AdServer server;
	Activity app;
	final StringBuffer events = new StringBuffer();
	final Map<Field, Object> saved = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		for (Field f : Parameter.class.getFields()) {
			if (!Modifier.isFinal(f.getModifiers())) {
				saved.put(f, f.get(null));
			}
		}
		server = AdServer.start();
		app = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		InterADVideo.interV = null;
		PublicBean.crazyVideo = null;
		PublicBean.tmpAction = null;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void await(String expected) throws InterruptedException {
		for (int i = 0; i < 200 && !events.toString().equals(expected); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(expected, events.toString());
		events.setLength(0);
	}

	@Test
	public void bannerPageStartsTheInterstitialVideo() throws Exception {
		String video = server.url("/inter/ad.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Parameter.xmlUrl = server.url("/sendXml.php");
		server.settings("/sendXml.php", server.url("/ad/sendad.php")).png("/b5.png", 0x00ff00, 20, 20)
				.actionXml("/inter/action.xml", "ad-5", 0, 1, false,
						new AdServer.Action("i1", "openOnceVideo|" + video + "|url|1|1", 10, 0, false).button(server.url("/b5.png"), "vibrate", "b5"),
						new AdServer.Action("i2", "openURL|http://landing.example/", 0, 0, false));
		InterADVideo inter = new InterADVideo(app, "app-5");
		inter.setInterVideoListener(new InterVideoListener() {
			public void onNoVideo() { events.append("none;"); }
			public void onPlayVideo() { events.append("play;"); }
			public void onPrepare() { events.append("prepare;"); }
			public void onVideoFinish() { events.append("finish;"); }
		});
		inter.perpareAD();
		HodoADView view = new HodoADView(app);
		view.setBannerType(5);
		view.requestAD("app-5");
		for (int i = 0; i < 100 && shadowOf(view.webBanner1.webView).getLastLoadedUrl() == null; i++) {
			Thread.sleep(50);
			idle();
		}

		// The page sends exeXml; its first action opens the video (portrait, closable after 1 s).
		shadowOf(view.webBanner1.webView).getWebViewClient().shouldOverrideUrlLoading(view.webBanner1.webView,
				Parameter.cmdUrl + "exeXml|" + server.url("/inter/action.xml"));
		// onPrepared starts the video and returns: the timer reports it prepared later.
		for (int i = 0; i < 100 && (inter.getMediaPlayer() == null || !inter.getMediaPlayer().isPlaying()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals("", events.toString());
		await("prepare;");
		inter.playVideo();
		idle();
		ActivityController<InterVideoPlayer> controller = Robolectric.buildActivity(InterVideoPlayer.class,
				shadowOf(app).getNextStartedActivity()).setup();
		idle();
		InterVideoPlayer player = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		for (SurfaceHolder.Callback callback : shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(player.surfaceView.getHolder());
		}
		idle();
		assertTrue(inter.getMediaPlayer().isPlaying());
		assertEquals(View.VISIBLE, player.buttonLayout.getVisibility());
		assertEquals(1, player.buttonLayout.getChildCount());
		assertEquals("ad-5", server.awaitRequest("/ad/send_impression.php", 5000).get("adid"));
		assertTrue(player.isSoundOn);
		player.soundButton.performClick();
		assertFalse(player.isSoundOn);
		assertTrue(player.countdownText.getParent() != null && player.closeButton.getParent() == null);
		for (int i = 0; i < 100 && player.closeButton.getParent() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(player.countdownText.getParent() == null && player.closeButton.getParent() != null);

		// A tap runs the next action and posts the click; closing reports the finish.
		player.surfaceView.performClick();
		Intent landing = shadowOf(player).getNextStartedActivity();
		assertEquals("http://landing.example/", landing.getDataString());
		Map<String, String> click = server.awaitRequest("/ad/click_recv.php", 5000);
		assertEquals("ad-5 app-5 0", click.get("adid") + " " + click.get("appid") + " " + click.get("type"));
		player.closeButton.performClick();
		assertTrue(player.isFinishing() && !Parameter.isInter_Video);
		controller.pause().stop().destroy();
		// A surface that comes back after the player's release has nothing to resume.
		for (SurfaceHolder.Callback callback : shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(player.surfaceView.getHolder());
		}
		Map<String, String> end = server.awaitRequest("/ad/video_click.php", 5000);
		assertEquals("video_finish ad-5 i1", end.get("actiontype") + " " + end.get("adid") + " " + end.get("actionid"));
		await("play;finish;");

		// Offline: no video.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		inter.perpareAD();
		await("none;");
	}
}
