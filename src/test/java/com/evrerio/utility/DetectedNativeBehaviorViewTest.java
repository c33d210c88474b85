package com.evrerio.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pelvarix.DetectedViewNotificationListener;

@RunWith(RobolectricTestRunner.class)
public class DetectedNativeBehaviorViewTest {

	@Test
	public void reportsWindowVisibilityWithItsUuid() {
		List<String> seen = new ArrayList<>();
		DetectedViewNotificationListener listener = new DetectedViewNotificationListener() {
			public void onViewVisible(String uuid) { seen.add("visible " + uuid); }
			public void onViewHidden(String uuid) { seen.add("hidden " + uuid); }
		};
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DetectedNativeBehaviorView view = new DetectedNativeBehaviorView(activity, "u1", listener);
		activity.setContentView(view);
		// The window manager's part: it shows, then hides, the app's window.
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		root.dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		root.dispatchAppVisibility(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("visible u1", "hidden u1"), seen);

		view.setDetectedViewNotificationListener(null);
		ShadowLog.clear();
		root.dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, seen.size());
		assertTrue(ShadowLog.getLogsForTag("DetectedNativeBehaviorView").get(0).msg.endsWith("visibility:VISIBLE"));
	}
}
