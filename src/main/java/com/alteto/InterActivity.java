/*
 * Shows an interstitial ad in a portrait, title-less activity. It reads appid and quitSecond from
 * the launching intent and puts a single non-refreshing HodoADView of banner type 5 in a black
 * RelativeLayout. initCloseViews starts a countdown thread and adds the countdown text with its
 * CountdownHandler. The back key is consumed, so the activity closes only through finish(), which
 * clears the interstitial flags in Parameter and destroys the ad view.
 */
package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.io.InputStream;

public class InterActivity extends Activity {
	RelativeLayout root;
	HodoADView adView;
	DisplayMetrics metrics;
	int width;
	int height;
	/**
	 * Parsed from the "quitSecond" extra. A missing or non-numeric extra makes parseInt throw, and
	 * onCreate fails.
	 */
	int quitSeconds;
	ImageView closeButton;
	TextView countdownView;
	String quitSecondText;
	Handler mHandler;
	RelativeLayout.LayoutParams closeParams;

	public static InterActivity interActivity;
	String appid;

	// Builds the text view and close image shown over the ad
	void initCloseViews() {
		// The countdown thread starts before mHandler is assigned at the end of this method.
		new Thread(new CountdownRunnable(this)).start();
		countdownView = new TextView(this);
		countdownView.setTextSize(20.0F);
		countdownView.setPadding(20, 20, 20, 20);
		countdownView.setBackgroundColor(Color.TRANSPARENT);
		closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Converts dp to pixels. At density 2.0 the left margin is 12 px and the others are 10 px.
		closeParams.setMargins((int) (6.0F * metrics.density), (int) (metrics.density * 5.0F),
				(int) (metrics.density * 5.0F), (int) (metrics.density * 5.0F));
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeButton = new ImageView(this);
		InputStream imageStream = getClass().getResourceAsStream("/x.png");
		Bitmap bitmap = new BitmapDrawable(imageStream).getBitmap();
		try { imageStream.close(); } catch (Exception e) {}
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		// Height in dp that keeps the image's aspect ratio at a width of 40 dp. For an 80×60 px
		// image at density 2: 40 / 40 × 30 = 30 dp, so the bitmap is scaled to 80×60 px.
		float scaledHeight = 40.0F / (imageWidth / metrics.density) * (imageHeight / metrics.density);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (metrics.density * 40.0F),
				(int) (scaledHeight * metrics.density), false);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
		closeButton.setBackgroundDrawable(drawable);
		// The countdown text sits at the top-left of root with the margins above.
		root.addView(countdownView, closeParams);
		mHandler = new CountdownHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the framework rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ReLog.w("InterActivity", "onCreate");
		interActivity = InterActivity.this;
		appid = getIntent().getStringExtra("appid");
		quitSecondText = getIntent().getStringExtra("quitSecond");
		quitSeconds = Integer.parseInt(quitSecondText);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		metrics = getResources().getDisplayMetrics();
		ReLog.d("InterActivity", "user width=" + metrics.widthPixels);
		ReLog.d("InterActivity", "user height=" + metrics.heightPixels);

		width = metrics.widthPixels;
		height = metrics.heightPixels;

		// Stays true while this activity is alive and is cleared in finish().
		Parameter.isInter_Normal = true;

		root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);

		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(rootParams);

		adView = new HodoADView(this);
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setBannerType(5);
		adView.setAutoRefresh(false);
		adView.setListener(new AdViewListener(this));
		// The AdViewListener wraps this activity so ad events can reach it.
		adView.requestAD(appid);

		setContentView(root);

	}

	@Override
	public void finish() {

		Parameter.isInter_Normal = false;
		Parameter.isIntersitial = false;
		// The view is detached and destroyed before super.finish(). root and adView must
		// already exist, as onCreate sets them.
		root.removeView(adView);
		// Depends on onCreate having set root and adView.
		adView.destroy();

		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the user cannot leave before the activity calls finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
