package com.alteto.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import adserver.AdServer;
import com.alteto.lib.ad.Parameter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class LibUtilTest {
    private AdServer server;
    private String imageUrl;

    @Before
    public void serveImage() throws Exception {
        server = AdServer.start().png("/img.png", 0x2196f3, 48, 48);
        imageUrl = server.url("/img.png");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void buttonImageViewShowsTheImageAtTheUrl() throws Exception {
        final ButtonImageView view = new ButtonImageView(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, view.getImageView().getVisibility());
        view.setImageDrawable(imageUrl);
        waitFor(() -> view.getImageView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.getImageView().getVisibility());
        assertEquals(48, view.cachedBitmap.getWidth());
        // a failed request gives no bitmap rather than an exception
        assertNull(ButtonImageView.loadBitmap(imageUrl.replace("img.png", "missing.png")));
    }

    @Test
    public void couponImageToolDisplaysTheImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CouponImageTool.Init(activity);
        final ImageView imageView = new ImageView(activity);
        CouponImageTool.displayImage(imageView, imageUrl);
        waitFor(() -> imageView.getDrawable() != null);
        assertNotNull(imageView.getDrawable());
    }

    @Test
    public void imageToolsConvertZoomAndRead() {
        Parameter.setDeviceConfig(RuntimeEnvironment.getApplication());
        assertEquals(15f, ImageTools.convertDpToPixel(10, RuntimeEnvironment.getApplication()), 0.001f);
        assertEquals(10f, ImageTools.convertPixelsToDp(15, RuntimeEnvironment.getApplication()), 0.001f);

        Bitmap bitmap = ImageTools.getBitmapFromURL(imageUrl);
        assertEquals(48, bitmap.getWidth());
        // hdpi: 1.5 px a dp
        Bitmap zoomed = ImageTools.zoomImage(bitmap, 64, 32);
        assertEquals(96, zoomed.getWidth());
        assertEquals(48, zoomed.getHeight());
        Bitmap wide = ImageTools.zoomImageInSpecificWidth(bitmap, 64);
        assertEquals(96, wide.getWidth());
        assertEquals(96, wide.getHeight());

        assertNull(ImageTools.getBitmapFromURL(""));
        assertNull(ImageTools.getBitmapFromURL(imageUrl.replace("img.png", "missing.png")));
    }
}
