package com.alteto.once;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.PopupWindow;

import com.alteto.listener.InterVideoListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;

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

/** The once video ad from perpareAD to its end, in OnceVideoPlayer and in the popup. */
@RunWith(RobolectricTestRunner.class)
public class AvividTest {
	AdServer server;
	Activity app;
	Avivid avivid;
	final StringBuffer events = new StringBuffer();
	final String onceAdXml = Parameter.onceAdXml;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		app = Robolectric.buildActivity(Activity.class).setup().get();
		Parameter.onceAdXml = server.url("/onceXml.php");
		server.settings("/onceXml.php", server.url("/once/sendad.php"));
		avivid = new Avivid(app, "app-4");
		avivid.setOnceAdListener(new InterVideoListener() {
			public void onNoVideo() { events.append("none;"); }
			public void onPlayVideo() { events.append("play;"); }
			public void onPrepare() { events.append("prepare;"); }
			public void onVideoFinish() { events.append("finish;"); }
		});
	}

	@After
	public void tearDown() {
		server.stop();
		Parameter.onceAdXml = onceAdXml;
		Parameter.check_time = 5;
		Parameter.play_check_time = 4;
		Avivid.onceAd = null;
		PublicBean.hodoAd = null;
		PublicBean.tmpAction = null;
	}

	void await(String expected) throws InterruptedException {
		for (int i = 0; i < 200 && !events.toString().equals(expected); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, events.toString());
		events.setLength(0);
	}

	static void surfaceCreated(SurfaceView view) {
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
	}

	@Test
	public void onceAdPreparesPlaysReportsAndPlaysAgainInThePopup() throws Exception {
		String video = server.url("/once/ad.mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
		server.onceCommand("/once/sendad.php", "exeXml|" + server.url("/once/action.xml")).png("/b1.png", 0xff0000, 20, 20)
				.actionXml("/once/action.xml", "ad-4", 0, 1, false,
						new AdServer.Action("a1", "openOnceVideo|" + video + "|url", 10, 0, false).button(server.url("/b1.png"), "vibrate", "b1"),
						new AdServer.Action("a2", "openURL|http://landing.example/", 0, 0, false));
		avivid.setVidoOrientation(Avivid.PORTRAIT);

		avivid.perpareAD();
		// onPrepared starts the video and returns: the timer reports it prepared later.
		for (int i = 0; i < 100 && (avivid.getMediaPlayer() == null || !avivid.getMediaPlayer().isPlaying()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("", events.toString());
		await("prepare;");
		assertEquals(server.url("/once/sendad.php"), app.getSharedPreferences("hodo_oncead", 0).getString("onceAdUrl", ""));
		assertEquals("app-4", server.requests("/once/sendad.php").get(0).get("appid"));

		avivid.playVideo();
		shadowOf(Looper.getMainLooper()).idle();
		ActivityController<OnceVideoPlayer> controller = Robolectric.buildActivity(OnceVideoPlayer.class,
				shadowOf(app).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		OnceVideoPlayer player = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		surfaceCreated(player.surfaceView);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(avivid.getMediaPlayer().isPlaying());
		assertTrue(player.soundButton.getParent() == player.containerLayout && player.closeButton.getParent() == player.containerLayout);
		assertEquals(1, player.buttonLayout.getChildCount());
		assertEquals(android.view.View.VISIBLE, player.buttonLayout.getVisibility());
		assertEquals("ad-4", server.awaitRequest("/once/send_impression.php", 5000).get("adid"));

		// A tap runs the next action and posts the click; closing reports the finish.
		player.surfaceView.performClick();
		assertEquals("http://landing.example/", shadowOf(app).getNextStartedActivity().getDataString());
		Map<String, String> click = server.awaitRequest("/once/click_recv.php", 5000);
		assertEquals("ad-4 app-4 0", click.get("adid") + " " + click.get("appid") + " " + click.get("type"));
		player.closeButton.performClick();
		assertTrue(player.isFinishing());
		controller.pause().stop().destroy();
		Map<String, String> end = server.awaitRequest("/once/video_click.php", 5000);
		assertEquals("video_finish ad-4 a1", end.get("actiontype") + " " + end.get("adid") + " " + end.get("actionid"));
		assertNull(avivid.getMediaPlayer());
		await("play;finish;");

		// Again from the cached command URL, into the popup; its close dismisses it.
		avivid.perpareAD();
		await("prepare;");
		assertEquals(1, server.requests("/onceXml.php").size());
		OnceVideoPlayerPopWindows pop = new OnceVideoPlayerPopWindows(app, true);
		pop.sendPop();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = pop.mypop;
		assertTrue(popup.isShowing());
		surfaceCreated(pop.surfaceView);
		assertTrue(avivid.getMediaPlayer().isPlaying());
		pop.closeButton.performClick();
		assertFalse(popup.isShowing());
		assertNull(avivid.getMediaPlayer());
		await("play;finish;");
	}

	@Test
	public void disableOrAnUnreachableServerGivesNoVideo() throws Exception {
		server.onceCommand("/once/sendad.php", "disable");
		avivid.perpareAD();
		await("none;");

		// The cached command URL, then the settings URL, on a server that is gone.
		AdServer gone = AdServer.start();
		Parameter.onceAdXml = gone.url("/onceXml.php");
		app.getSharedPreferences("hodo_oncead", 0).edit().putString("onceAdUrl", gone.url("/once/sendad.php")).commit();
		gone.stop();
		avivid.perpareAD();
		await("none;");
		app.getSharedPreferences("hodo_oncead", 0).edit().clear().commit();
		avivid.perpareAD();
		await("none;");
	}

	@Test
	public void aBadCommandUrlAThrowingDeviceReadingOrNoAdEndQuietly() throws Exception {
		// A command URL without sendad.php fails init and is not cached for the next start.
		server.settings("/onceXml.php", server.url("/once/other.php"));
		avivid.perpareAD();
		await("none;");
		assertEquals("", app.getSharedPreferences("hodo_oncead", 0).getString("onceAdUrl", ""));
		avivid.perpareAD();
		await("none;");

		// A device reading that throws (no location permission) still builds the ad.
		Avivid denied = new Avivid(new ContextWrapper(app) {
			@Override
			public Object getSystemService(String name) {
				if (name.equals(LOCATION_SERVICE)) throw new SecurityException("no location permission");
				return super.getSystemService(name);
			}
		}, "app-6");
		assertTrue(Avivid.onceAd == denied);

		// With no ad object the player activity just closes.
		Avivid.onceAd = null;
		assertTrue(Robolectric.buildActivity(OnceVideoPlayer.class).setup().get().isFinishing());
	}
}
