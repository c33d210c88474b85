/*
 * Shows a transparent full-window splash ad: either a video played through the shared
 * VideoPool.mediaPlayer on a SurfaceView with a mute button, or a BaseWebView loading path. Size
 * and placement come from Intent extras, using the same 320-width banner scaling and the same 0
 * and -1 sentinels as SVideoActivity. onCreate pauses the banner timer and registers the static
 * instance. finish tears down the web view or releases the video player, clears isSplasha, resumes
 * the timer and clears the instance.
 */
package com.alteto;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

public class SplashaActivity extends Activity {
	/**
	 * Set in onCreate and cleared in finish, not in onDestroy.
	 */
	public static SplashaActivity splashaActivity;
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams adParams;
	ImageButton muteButton;
	SurfaceView surfaceView;
	BaseWebView webView;
	
	
	/**
	 * All cleanup lives here, not in onDestroy, so it runs only when finish is called.
	 */
	@Override
	public void finish() {
		
		ReLog.d("Video", "splashaActivity finish");
		if(Parameter.isSplasha){
			Parameter.isSplasha = false;
		}
		if(Parameter.hodoview!=null){
			ReLog.d("Video", "Parameter.hodoview openBanner");
		}
		
		
		
		
		// webView is non-null only when type was not "video", so at most one of this block and the
		// video block below does any work.
		if (webView != null) {
			ReLog.d("ADVIEW", "remove and destroy");
			rootLayout.removeView(webView);
			webView.destory();
		}

		// type must be present. A released MediaPlayer cannot be reused, so the pool's player has
		// to be replaced before another video splash.
		if(type.equals("video")){
			if(VideoPool.mediaPlayer!=null){
				VideoPool.mediaPlayer.release();
				rootLayout.removeView(surfaceView);
			}
		}
		if(Parameter.hodoview!=null){
			Parameter.hodoview.resumeTime();
		}
		splashaActivity = null;
		super.finish();
	}

	int width;
	int height;
	String backgroundClear;
	String path;
	String x;
	String y;
	
	/**
	 * "video" selects the SurfaceView path; any other value loads path into a web view.
	 */
	String type;
	/**
	 * Compared with HodoADView constants below; the value 1 is matched as a literal.
	 */
	private int videoPositionType = 0;

	boolean muted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		if(Parameter.hodoview!=null){
			Parameter.hodoview.pauseTime();
		}
		
		splashaActivity = this;
		
		
		
		// Must come before setContentView, which is the last step of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ReLog.w("ADVIEW", "onCreate");
		
		
		x = getIntent().getStringExtra("x");
		y = getIntent().getStringExtra("y");
		// The defaults 320 and 50 take the banner-relative branch below.
		width = getIntent().getIntExtra("width",320);
		height = getIntent().getIntExtra("height",50);
		videoPositionType = getIntent().getIntExtra("video_position_type",0);
		rootLayout = new RelativeLayout(this);
		
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		rootLayout.setBackgroundColor(0x00000000);//透明
		path = getIntent().getStringExtra("path");
		
		type = getIntent().getStringExtra("type");
		
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		ReLog.d("ADVIEW", "get width="+width);
		ReLog.d("ADVIEW", "get height="+height);
		ReLog.d("ADVIEW", "user width="+metrics.widthPixels);
		ReLog.d("ADVIEW", "user height="+metrics.heightPixels);
		// A width of 320 scales to the banner width with proportional height. For example, 50 at
		// bannerWidth 1080 gives 168.75, which truncates to 168. Any other positive value is dp
		// times density.
		if(width==320){
			ReLog.d("ADVIEW", "case3");
			width = Parameter.bannerWidth;
			ReLog.d("ADVIEW", "螢幕寬="+"bannerWidth"+"="+width);
			float f_height = ((float)width/320f*(float)height);
			ReLog.d("ADVIEW", "f_height="+f_height);
			height = height > 0 ? (int) f_height : height;
			
		}else{
			width = width > 0 ? (int) (width * metrics.density) : width;
			height = height > 0 ? (int) (height * metrics.density) : height;
		}
		backgroundClear = getIntent().getStringExtra("isBackgroundClear");
		ReLog.d("ADVIEW", "x="+x);
		ReLog.d("ADVIEW", "y="+y);
		ReLog.d("ADVIEW", "width="+width);
		ReLog.d("ADVIEW", "height="+height);
		ReLog.d("ADVIEW", "isBackgroundClear="+backgroundClear);
		ReLog.d("ADVIEW", "type="+type);
		ReLog.d("ADVIEW", "path="+path);
		
		// 0 and -1, left unscaled, become MATCH_PARENT and WRAP_CONTENT.
		if(width==0){
			width = RelativeLayout.LayoutParams.MATCH_PARENT;
		}else if(width==-1){
			width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		if(height==0){
			height = RelativeLayout.LayoutParams.MATCH_PARENT;
		}else if(height==-1){
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		adParams = new RelativeLayout.LayoutParams(width,height);
		ReLog.d("ADVIEW", "adviewParams.width="+adParams.width);
		ReLog.d("ADVIEW", "adviewParams.height="+adParams.height);
		// Any other x value adds no horizontal rule, leaving the ad at the left edge.
		if(x.equals("RIGHT")){
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}else if(x.equals("CENTER")){
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}else if(x.equals("LEFT")){
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		// Only UNSET uses y, so y may be absent for every other position type.
		if(videoPositionType==HodoADView.UNSET){
			ReLog.d("ADVIEW", "video_position_type=HodoADView.UNSET");
			if(y.equals("TOP")){
				adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}
			else if(y.equals("CENTER")){
				adParams.addRule(RelativeLayout.CENTER_VERTICAL);
			}
			else if(y.equals("BOTTOM")){
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			
		}
		else if(videoPositionType==1){
			ReLog.d("ADVIEW", "video_position_type=HodoADView.UNSET");
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
		}else if(videoPositionType==HodoADView.BANNER_TOP){
		
			ReLog.d("ADVIEW", "video_position_type=HodoADView.BANNER_TOP");
			adParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}else if(videoPositionType==HodoADView.BANNER_BOTTOM){
		
			ReLog.d("ADVIEW", "video_position_type=HodoADView.BANNER_BOTTOM");
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		else{
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ReLog.d("ADVIEW", "video_position_type=else");
		}
		// The root fills the window, so this listener gets taps outside the ad area.
		rootLayout.setOnClickListener(new SplashClickListener(this));
		if(type.equals("video")){
			ReLog.d("Video", "SplashaActivity setVideo");
			ReLog.d("Video", "width="+width);
			ReLog.d("Video", "height="+height);
			surfaceView = new SurfaceView(SplashaActivity.this);
			surfaceView.setBackgroundColor(0x00000000);//透明
			surfaceView.setVisibility(SurfaceView.VISIBLE);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			
			
			rootLayout.addView(surfaceView,adParams);
			// The surface is created only once the view is laid out after onCreate, so a callback
			// added after addView still receives surfaceCreated.
			surfaceHolder.addCallback(new SplashSurfaceCallback(this));
			surfaceView.setOnClickListener(new SplashVideoClickListener(this));
			
			// The video branch requires VideoPool.mediaPlayer to be non-null at this point.
			VideoPool.mediaPlayer.setOnCompletionListener(new SplashCompletionListener(this));
			muteButton = new ImageButton(this);
			
			muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode);

			
			// Transparent background, so only the system silent-mode icon shows.
			muteButton.setBackgroundColor(0x00000000);//透明
			RelativeLayout.LayoutParams muteButtonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			muteButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			muteButtonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			
			
			rootLayout.addView(muteButton, muteButtonParam);
			
			muteButton.setOnClickListener(new SplashMuteClickListener(this));

		}else {
			ReLog.d("ADVIEW", "setBanner");
			webView = new BaseWebView(this,1);
			webView.setBannerType(Parameter.nowadid, "1");
			webView.setActivity(SplashaActivity.this);
			webView.setBackgroundColor(0x00000000);//透明
			// LAYER_TYPE_SOFTWARE and setLayerType exist only from Honeycomb on, hence the version
			// check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			webView.loadUrl(path);
			rootLayout.addView(webView, adParams);
		}

		// Set last, after every child view and rule is in place.
		setContentView(rootLayout);

		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		ReLog.d("Video", "SplashaActivity onRestart");
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		ReLog.d("Video", "SplashaActivity onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		ReLog.d("Video", "SplashaActivity onStart");
	}

	/**
	 * Like onRestart, onResume and onStart, this only logs; it does no cleanup.
	 */
	@Override
	protected void onStop() {
		
		super.onStop();
		ReLog.d("Video", "SplashaActivity onStop");
	}
}
