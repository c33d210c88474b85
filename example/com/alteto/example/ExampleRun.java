package com.alteto.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alteto.unit.Parameter;

import adserver.AdServer;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs ExampleHostActivity with Robolectric as the host, against the ad server stand-in, and prints
 * what happened: the requests the stand-in received, the URLs the banner loaded, the activities the
 * SDK started and (from the activity) the listener callbacks. The host does a device's part: its
 * WebView fetches each page a banner loads and reports it finished, the decoder knows the video,
 * surfaces get created, the activities the SDK starts are run and closed when they finish, and the
 * user taps the banner once the video is over. The README's example (mvn -q -Pexample test); not
 * one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	static final String[] PATHS = { "/sendXml.php", "/ad/sendad.php", "/ad/send_impression.php", "/ad/send_click.php",
			"/ad/click_recv.php", "/ad/click_stay.php", "/ad/video_click.php", "/onceXml.php", "/once/sendad.php",
			"/once/action.xml", "/once/send_impression.php", "/once/click_recv.php", "/once/video_click.php" };
	static final String[] FIELDS = { "appid", "adid", "actionid", "actiontype", "type" };
	AdServer server;
	ExampleHostActivity app;
	final Map<String, Integer> printed = new HashMap<>();
	final Map<WebView, String> loaded = new HashMap<>(), pages = new HashMap<>();
	final List<ActivityController<? extends Activity>> started = new ArrayList<>();
	boolean tapped = false;

	@Test
	public void run() throws Exception {
		server = AdServer.start();
		String video = server.url("/once/ad.mp4"), landing = server.url("/landing.html");
		Parameter.xmlUrl = server.url("/sendXml.php");
		Parameter.onceAdXml = server.url("/onceXml.php");
		server.settings("/sendXml.php", server.url("/ad/sendad.php"))
				.banner("/ad/sendad.php", server.url("/ad/banner.png"), Parameter.cmdUrl + "openAdView|" + landing)
				.settings("/onceXml.php", server.url("/once/sendad.php"))
				.onceCommand("/once/sendad.php", "exeXml|" + server.url("/once/action.xml"))
				.actionXml("/once/action.xml", "once-1", 0, 1, false,
						new AdServer.Action("a1", "openOnceVideo|" + video + "|url", 0, 0, false),
						new AdServer.Action("a2", "openURL|" + landing, 0, 0, false));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));

		// Every line printed is preceded by the requests the stand-in has received so far.
		PrintStream console = System.out;
		System.setOut(new PrintStream(console, true) {
			public void println(String line) {
				printRequests(console);
				console.println(line);
			}
		});
		app = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
		for (int i = 0; i < 400 && !(tapped && app.heard.contains("listener onVideoFinish")); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			host();
		}
		Thread.sleep(500);
		printRequests(console);
		System.setOut(console);
		server.stop();
		assertTrue("the example did not get through", tapped);
	}

	/** One round of the host: loads pages, taps once, runs the activities the SDK starts and closes finished ones. */
	void host() throws Exception {
		for (WebView web : views(app.getWindow().getDecorView(), WebView.class, new ArrayList<>())) {
			String url = shadowOf(web).getLastLoadedUrl();
			if (url != null && url.startsWith("http") && url != loaded.get(web)) { // each load gives a new string
				loaded.put(web, url);
				System.out.println("banner loaded " + url.substring(0, Math.min(url.length(), 90)) + "...");
				pages.put(web, fetch(url));
				shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
				shadowOf(web).getWebViewClient().onPageFinished(web, url);
			} else if (!tapped && url != null && app.heard.contains("listener onVideoFinish") && ((View) web.getParent()).isShown()) {
				tapped = true;
				Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(pages.get(web));
				link.find();
				System.out.println("user taps the banner: " + link.group(1));
				long now = SystemClock.uptimeMillis();
				web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
				web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
			}
		}
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			System.out.println("SDK started " + (intent.getComponent() != null ? intent.getComponent().getClassName()
					: intent.getAction() + " " + intent.getDataString()));
			if (intent.getComponent() != null) {
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
				started.add(c);
				for (SurfaceView surface : views(c.get().getWindow().getDecorView(), SurfaceView.class, new ArrayList<>())) {
					for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
						callback.surfaceCreated(surface.getHolder());
					}
				}
			}
		}
		for (ActivityController<? extends Activity> c : started) {
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				System.out.println(c.get().getClass().getSimpleName() + " finished");
				c.pause().stop().destroy();
			}
		}
	}

	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	synchronized void printRequests(PrintStream out) {
		for (String path : PATHS) {
			List<Map<String, String>> list = server.requests(path);
			for (int n = printed.getOrDefault(path, 0); n < list.size(); n++) {
				StringBuilder line = new StringBuilder("stand-in received " + list.get(n).get(":method") + " " + path);
				for (String f : FIELDS) {
					if (list.get(n).get(f) != null) {
						line.append(' ').append(f).append('=').append(list.get(n).get(f));
					}
				}
				out.println(line);
			}
			printed.put(path, list.size());
		}
	}

	static <T> List<T> views(View v, Class<T> type, List<T> into) {
		if (type.isInstance(v)) {
			into.add(type.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), type, into);
		}
		return into;
	}
}
