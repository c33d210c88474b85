package com.alteto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import adserver.AdServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An ad page's savePhoto downloads the image into /download/<name>. */
@RunWith(RobolectricTestRunner.class)
public class SavePhotoTest {
	@Test
	public void savePhotoDownloadsIntoDownloadOnly() throws Exception {
		AdServer server = AdServer.start();
		byte[] image = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3 };
		server.serve("/img/cat.png", 200, "image/png", image);
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		BaseWebView banner = new HodoADView(app).webBanner1;
		// The device's Download folder (its external storage ignores case).
		File sdcard = Environment.getExternalStorageDirectory(), download = new File(sdcard, "download");
		download.mkdirs();
		try {
			BannerCommandTest.page(banner, "savePhoto|" + server.url("/img/cat.png") + "|cat.png");
			HodoADViewTest.await(() -> ShadowToast.shownToastCount() == 3);
			assertTrue(ShadowToast.showedToast("下載中..."));
			assertTrue(ShadowToast.showedToast("下載完成..\n路徑:/download/cat.png"));
			assertEquals("下載完成...", ShadowToast.getTextOfLatestToast());
			assertArrayEquals(image, Files.readAllBytes(new File(download, "cat.png").toPath()));

			// A name that leads out of /download keeps only its last part.
			BannerCommandTest.page(banner, "savePhoto|" + server.url("/img/cat.png") + "|../../outside.png");
			HodoADViewTest.await(() -> ShadowToast.shownToastCount() == 6);
			assertTrue(ShadowToast.showedToast("下載完成..\n路徑:/download/outside.png"));
			assertTrue(new File(download, "outside.png").exists());
			assertFalse(new File(sdcard, "outside.png").exists() || new File(sdcard.getParentFile(), "outside.png").exists());

			// A download that fails (404) shows no "download complete".
			BannerCommandTest.page(banner, "savePhoto|" + server.url("/img/gone.png") + "|gone.png");
			server.awaitRequest("/img/gone.png", 5000);
			Thread.sleep(500);
			HodoADViewTest.await(() -> ShadowToast.shownToastCount() == 7);
			assertEquals("下載中...", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}
}
