package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.alteto.listener.InterVideoListener;
import com.alteto.once.Avivid;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;
import com.alteto.xmlAction.ActionController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A "youtube" video_type resolves through VideoSrc (www.youtube.com, mapped to the
 * stand-in on port 80) to the medium mp4 in each caller, and a reply without it fails in each.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoTest {
	AdServer server;
	Activity app;
	String mp4;
	final Set<String> events = new TreeSet<>();
	final Map<Field, Object> saved = new HashMap<>();
	ADActivity ad;
	SVideoActivity svideo;
	BaseWebView banner;
	Avivid avivid;
	InterADVideo inter;

	@Before
	public void setUp() throws Exception {
		for (Field f : Parameter.class.getFields()) {
			if (!Modifier.isFinal(f.getModifiers())) {
				saved.put(f, f.get(null));
			}
		}
		server = new AdServer(80);
		mp4 = server.url("/videoplayback?id=m");
		app = Robolectric.buildActivity(Activity.class).setup().get();
		PublicBean.tmpAction = new ActionController();
		Parameter.check_time = 1;
		Parameter.play_check_time = 0;
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		PublicBean.tmpAction = null;
		SVideoActivity.mediaPlayer = null;
		Avivid.onceAd = null;
		InterADVideo.interV = null;
	}

	InterVideoListener listener(final String name) {
		return new InterVideoListener() {
			public void onNoVideo() { add(name + " none"); }
			public void onPlayVideo() {}
			public void onPrepare() { add(name + " prepare"); }
			public void onVideoFinish() {}
		};
	}

	void add(String event) {
		synchronized (events) {
			events.add(event);
		}
	}

	/** Starts each caller on video id "vid-8" and waits until the five have answered. */
	void startAll(String adType) throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4 + "&signature=sig-m"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Intent intent = new Intent(app, ADActivity.class).putExtra("type", adType).putExtra("path", "vid-8")
				.putExtra("video_type", "youtube").putExtra("web_path", "http://page.example/");
		ad = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
		intent = new Intent(app, SVideoActivity.class).putExtra("path", "vid-8").putExtra("video_type", "youtube")
				.putExtra("action_type", "action").putExtra("x", "LEFT").putExtra("y", "TOP");
		svideo = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
		banner = new BaseWebView(app, 0);
		banner.openXmlVideoBanner("vid-8", "youtube");
		avivid = new Avivid(app, "app-8");
		avivid.setOnceAdListener(listener("avivid"));
		avivid.initVideoAd("vid-8", "youtube");
		inter = new InterADVideo(app, "app-8");
		inter.setInterVideoListener(listener("inter"));
		inter.initVideoAd("vid-8", "youtube", 1, 5);
		server.awaitRequests("/get_video_info", 5, 5000);
		for (int i = 0; i < 100 && events.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Map<String, String> request = server.requests("/get_video_info").get(0);
		assertEquals("www.youtube.com vid-8", request.get(":host") + " " + request.get("video_id"));
	}

	static String source(MediaPlayer player) {
		return shadowOf(player).getDataSource().toString();
	}

	@Test
	public void eachCallerPlaysTheMediumMp4() throws Exception {
		server.videoInfo("/get_video_info", new AdServer.Stream("video/mp4; codecs=\"avc1\"", "small", mp4 + "s", "sig-s"),
				new AdServer.Stream("video/mp4; codecs=\"avc1\"", "medium", mp4, "sig-m"),
				new AdServer.Stream("video/webm", "medium", mp4 + "w", "sig-w"));
		startAll("xml_video");
		String expected = mp4 + "&signature=sig-m";
		assertEquals(expected, shadowOf(ad.videoView).getVideoURIString());
		assertEquals(DataSource.toDataSource(expected).toString(), source(SVideoActivity.mediaPlayer));
		assertTrue(svideo.surfaceView != null && !svideo.isFinishing());
		assertEquals(expected, shadowOf(banner.videoView).getVideoURIString());
		assertEquals("[avivid prepare, inter prepare]", events.toString());
		assertEquals(source(SVideoActivity.mediaPlayer), source(avivid.getMediaPlayer()));
		assertEquals(source(SVideoActivity.mediaPlayer), source(inter.getMediaPlayer()));
	}

	@Test
	public void aReplyWithoutItFailsInEachCaller() throws Exception {
		server.videoInfo("/get_video_info", new AdServer.Stream("video/mp4", "small", mp4, "sig-s"),
				new AdServer.Stream("video/webm", "medium", mp4, "sig-w"));
		startAll("web_video");
		assertTrue(ad.isFinishing() && svideo.isFinishing());
		assertNull(shadowOf(banner.videoView).getVideoURIString());
		assertEquals("[avivid none, inter none]", events.toString());
	}
}
