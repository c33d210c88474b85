/*
 * This is a centered, transparent LinearLayout holding one padded ImageView that starts hidden,
 * with its image loaded from a URL. setImageDrawable starts a BitmapLoadThread. loadBitmap fetches
 * the URL by HTTP GET through OpenHttpConnection and decodes the stream into a Bitmap. The handler
 * wraps an ImageSetHandler callback and is tied to the looper of the thread that built the view.
 */
package com.alteto.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ButtonImageView extends LinearLayout {

	/**
	 * The handler is created during construction, so its callback runs on the constructing
	 * thread's looper.
	 */
	final Handler handler = new Handler(new ImageSetHandler(this));
	public DisplayMetrics metrics;
	ImageView imageView;
	Bitmap bitmap;
	private Context mContext;

	public ButtonImageView(Context context) {
		super(context);
		this.mContext = context;
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.TRANSPARENT);
		this.imageView = new ImageView(this.mContext);
		this.imageView.setPadding(5, 5, 5, 5);
		this.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The image starts GONE, so the view shows nothing until something makes the image
		// visible.
		this.imageView.setVisibility(View.GONE);
		addView(this.imageView);
		this.metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * This returns the response body only for HTTP 200. Any other status, or an exception,
	 * disconnects and returns null, so callers must null-check. A non-HTTP URL fails the cast and
	 * also yields null. The 7000 ms limit covers connecting only, not reading.
	 */
	static InputStream OpenHttpConnection(String urlString) throws IOException {
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();
		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(7000);
			httpConn.connect();
			if (httpConn.getResponseCode() == 200) {
				return httpConn.getInputStream();
			}
			httpConn.disconnect();
		} catch (Exception ex) {
			Log.e("PostHttp", "OpenHttpConnection e" + ex);
			if (conn instanceof HttpURLConnection)
				((HttpURLConnection) conn).disconnect();
		}
		return null;
	}

	static Bitmap loadBitmap(String urlString) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 1 decodes at full resolution. The purgeable and shareable flags only affect
		// older Android versions.
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream stream = OpenHttpConnection(urlString);
		// A failed fetch leaves stream null, and then there is no bitmap.
		if (stream == null)
			return null;
		// decodeStream returns null if the bytes are not a decodable image, so the result can be
		// null even after a 200 response.
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		return bitmap;
	}

	public ImageView getImageView() {
		return this.imageView;
	}

	/**
	 * This returns at once; the download and decode happen on the new thread.
	 */
	public void setImageDrawable(String url) {
		new BitmapLoadThread(this, url).start();
	}
}
