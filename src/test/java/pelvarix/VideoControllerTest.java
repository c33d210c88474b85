package pelvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {

	@Test
	public void commandsControlThePlayer() throws Exception {
		String url = "http://127.0.0.1/ad.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(url);
		mp.prepare();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> results = new ArrayList<>();
		CommandCallback callback = (result, values) -> results.add(result + values);
		VideoController controller = new VideoController(activity, mp, callback);

		Command playPause = controller.createPlayPauseCommand();
		playPause.execute();
		assertTrue(mp.isPlaying());
		playPause.execute();
		assertFalse(mp.isPlaying());

		Map<String, List<String>> params = new HashMap<>();
		params.put("mute", Arrays.asList("m"));
		params.put("unmute", Arrays.asList("u"));
		Command mute = controller.createMuteCommand(callback, params);
		mute.execute();
		assertTrue(controller.isMuted());
		assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
		mute.execute();
		assertEquals(Arrays.asList("video_playnull", "video_pausenull", "mute[m]", "unmute[u]"), results);

		controller.createToggleSoundCommand().execute();
		assertTrue(controller.isMuted());
		new ListToggleSoundCommand(controller, activity, callback, Arrays.asList("x")).execute();
		assertFalse(controller.isMuted());
		assertEquals(1f, shadowOf(mp).getLeftVolume(), 0f);

		controller.createFullscreenCommand().execute();
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		mp.start();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		assertTrue(mp.getCurrentPosition() > 0);
		mp.pause();
		controller.createReplayCommand().execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mp.isPlaying());
		assertEquals(0, mp.getCurrentPosition());
	}
}
