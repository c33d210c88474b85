package com.alteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.alteto.unit.Parameter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/** The video commands of a banner's page. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommandTest {
	Activity app;
	HodoADView adView;

	@Before
	public void setUp() {
		Parameter.isSplasha = false;
		Parameter.isAdActivity = false;
		Parameter.recvLog = "http://127.0.0.1:9/click_recv.php";
		app = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new HodoADView(app);
	}

	/** The device plays url: the source is known to its decoder. */
	static void playable(String url) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	@Test
	public void openVideoAdViewPlaysFullScreenWithAMuteToggle() throws Exception {
		String video = "http://127.0.0.1/ad.mp4";
		playable(video);
		BannerCommandTest.page(adView.webBanner1, "openVideoAdView|" + video);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
		ADActivity activity = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.videoView.getLayoutParams().width);
		assertEquals(video, shadowOf(activity.videoView).getVideoURIString());

		// The VideoView's player opens the URL and reports it prepared.
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(video);
		player.prepare();
		shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		activity.muteButton.performClick();
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		assertNotNull(((BitmapDrawable) activity.muteButton.getBackground()).getBitmap());
		activity.muteButton.performClick();
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

		shadowOf(activity.videoView).getOnCompletionListener().onCompletion(player);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openVideoDoubleBannerShowsThePreparedVideoAndATapOpensTheLandingVideo() throws Exception {
		String video = "http://127.0.0.1/double.mp4";
		String landing = "http://127.0.0.1/landing.mp4";
		playable(video);
		BannerCommandTest.page(adView.webBanner1, "setBannerType|AD7|30");
		BannerCommandTest.page(adView.webBanner1, "openVideoDoubleBanner|" + video + "|CENTER|BOTTOM|320|50|" + landing);
		// VideoPool prepares its player on another thread; its prepared callback runs on the main looper.
		for (int i = 0; i < 100 && (VideoPool.mediaPlayer == null || shadowOf(VideoPool.mediaPlayer).getOnPreparedListener() == null); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashaActivity.class.getName(), intent.getComponent().getClassName());
		SplashaActivity splash = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();

		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(splash.surfaceView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(VideoPool.mediaPlayer.isPlaying());
		assertEquals(splash.rootLayout, splash.muteButton.getParent());
		splash.muteButton.performClick();
		assertEquals(1f, shadowOf(VideoPool.mediaPlayer).getLeftVolume(), 0f);
		splash.muteButton.performClick();
		assertEquals(0f, shadowOf(VideoPool.mediaPlayer).getLeftVolume(), 0f);

		splash.surfaceView.performClick();
		intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(landing, intent.getStringExtra("path"));
		assertTrue(splash.isFinishing());
		SharedPreferences click = app.getSharedPreferences("hodo_ck", 0);
		assertEquals("AD7", click.getString("adid", ""));
		assertEquals("1", click.getString("type", ""));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void aSplashSizedMinusOneWrapsItsContent() {
		Intent intent = new Intent(app, SplashaActivity.class).putExtra("x", "LEFT").putExtra("y", "TOP")
				.putExtra("width", -1).putExtra("height", -1).putExtra("type", "web").putExtra("path", "about:blank");
		SplashaActivity splash = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, splash.adParams.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, splash.adParams.height);
	}
}
