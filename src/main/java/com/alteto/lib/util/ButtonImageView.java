/*
 * A centred, transparent LinearLayout holding one ImageView that starts hidden and fills the
 * layout inside 5 px of padding. setImageDrawable hands this view and a URL to a BitmapLoadThread,
 * and the static helpers openStream and loadBitmap fetch and decode an image over HTTP GET. The
 * handler takes an ImageMessageHandler bound to this view and runs on the looper of the thread
 * that builds the view.
 */
package com.alteto.lib.util;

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

	private Context mContext;
	
	public DisplayMetrics metrics;
	ImageView imageView;
	Bitmap cachedBitmap;
	final Handler handler = new Handler(new ImageMessageHandler(this));

	public ButtonImageView(Context context) {
		super(context);
		mContext = context;
		this.setGravity(Gravity.CENTER);
		this.setBackgroundColor(Color.TRANSPARENT);
		imageView = new ImageView(mContext);
		imageView.setPadding(5, 5, 5, 5);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		imageView.setVisibility(View.GONE);
		addView(imageView);
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * Returns the response stream only for HTTP 200, which the caller must close; any other status
	 * disconnects and gives null. Exceptions inside the try, including a non-HTTP URL failing the
	 * cast, are logged and also give null, so the declared IOException can only come from URL
	 * parsing or openConnection.
	 */
	static InputStream openStream(String fileUrl) throws IOException {

		URLConnection conn = new URL(fileUrl).openConnection();

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			// Only connecting is limited, to 7000 ms; no read timeout is set here.
			httpConn.setConnectTimeout(7000);
			httpConn.connect();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return httpConn.getInputStream();
			}
			httpConn.disconnect();
		} catch (Exception e) {
			Log.e("PostHttp", "OpenHttpConnection e" + e);
			if (conn instanceof HttpURLConnection)
				((HttpURLConnection) conn).disconnect();
		}
		return null;

	}

	static Bitmap loadBitmap(String fileUrl) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution.
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// openStream returns null on a failed request, and then there is no bitmap.
		InputStream stream = openStream(fileUrl);
		if (stream == null)
			return null;
		// decodeStream returns null when the bytes are not a decodable image.
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		return bitmap;
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * Returns at once; each call starts its own BitmapLoadThread, so repeated calls run in
	 * parallel.
	 */
	public void setImageDrawable(String imageUrl) {
		BitmapLoadThread thread = new BitmapLoadThread(this, imageUrl);
		thread.start();
	}
}
