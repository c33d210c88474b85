package com.alteto.once;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.PopupWindow;

import com.alteto.listener.InterVideoListener;
import com.alteto.xmlAction.ActionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OnceVideoPlayerPopWindowsTest {

	@Test
	public void closingThePopupDismissesItAndReportsTheEnd() throws Exception {
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		String video = "http://127.0.0.1/once.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Avivid avivid = new Avivid(app, "app-1");
		avivid.setActionController(new ActionController());
		avivid.mediaPlayer = new MediaPlayer();
		avivid.mediaPlayer.setDataSource(video);
		avivid.mediaPlayer.prepare();
		avivid.isPrepare = true;
		final StringBuilder events = new StringBuilder();
		avivid.setOnceAdListener(new InterVideoListener() {
			public void onVideoFinish() { events.append("finish;"); }
			public void onPrepare() {}
			public void onNoVideo() {}
			public void onPlayVideo() { events.append("play;"); }
		});

		OnceVideoPlayerPopWindows pop = new OnceVideoPlayerPopWindows(app, false);
		pop.sendPop();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = pop.mypop;
		assertTrue(popup.isShowing());
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(pop.surfaceView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(avivid.mediaPlayer.isPlaying());

		pop.closeButton.performClick();
		assertFalse(popup.isShowing());
		assertEquals("play;finish;", events.toString());
		assertNull(avivid.getMediaPlayer());
	}
}
