/*
 * Plays a video ad in its own activity, sized and placed from Intent extras, with a button column
 * from an ActionController and a sound toggle. Static helpers prepare the shared static
 * MediaPlayer before launch, from an asset or a path, and YouTube sources are first resolved by
 * VideoSrc. onCreate copies PublicBean.tmpAction and builds the layout. In auto mode it then
 * attaches the prepared player; in action mode it shows a spinner and starts loading. finish
 * reports unfinished playback to the controller, and onDestroy releases the shared player and
 * resumes the paused banner timers.
 */
package com.alteto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alteto.cmd.HodoCmd;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;
import com.alteto.unit.ReLog;
import com.alteto.unit.VideoSrc;
import com.alteto.xmlAction.ActionController;
import com.alteto.xmlAction.ActionData;
import com.alteto.xmlAction.VideoTimmer;

import java.io.InputStream;

public class SVideoActivity extends Activity{

	/**
	 * Points at the live instance; onCreate sets it and onDestroy clears it.
	 */
	public static SVideoActivity svideo;
	/**
	 * Shared by setAutoMedia, setupVideoView, toggleSound and onDestroy. onDestroy releases it and
	 * sets it to null, so auto mode needs a fresh player prepared before each launch.
	 */
	public static MediaPlayer mediaPlayer;
	public static BaseWebView bannerview;
	/**
	 * Static timer; finish reads its maxSec as the reached position and calls doFinish, and
	 * onResume calls resume on it.
	 */
	static VideoTimmer videoTimer;
	/**
	 * Starts false each time the activity is created. toggleSound flips it, and setupVideoView
	 * picks the first icon from it.
	 */
	boolean muted = false;
	/**
	 * Set in onCreate before any view is built; the sound button size and scaleBitmap both read
	 * its density.
	 */
	DisplayMetrics metrics;
	/**
	 * nowLevel comes from the extras, default 0. It selects actionData and the button view, and
	 * finish reports it in video_finish.
	 */
	int nowLevel = 0;
	int nextLevel = 0;
	
	int width;
	int height;
	String x;
	String y;
	//缩放位图ImageView大小的两个倍数
	final Bitmap scaleBitmap(Bitmap bitmap){
		
		// Scales to 40 dp wide while keeping the aspect ratio; density cancels out of heightSize.
		// For a 120x60 bitmap at density 2.0, BWscale 60 and BHscale 30 give heightSize 20, so the
		// result is 80x40 pixels.
		float width= bitmap.getWidth();
		float height = bitmap.getHeight();
		float BWscale = width/metrics.density; 
		float BHscale = height/metrics.density;
		final float widthSize = 40;
		float heightSize = widthSize/BWscale*BHscale;
		
		return Bitmap.createScaledBitmap(bitmap, (int)(widthSize*metrics.density), (int)(heightSize*metrics.density), false);
	}

	/**
	 * Copies the Sdata layout and level fields, plus the banner's position type, into extras that
	 * onCreate reads back under the same keys.
	 */
	static void startSVideoActivity(Context context, Sdata sdata, HodoADView hodoADView){
		ReLog.d("SVideoActivity", "startSVideoActivity");
		Intent intent = new Intent(context, SVideoActivity.class);
		intent.putExtra("path", sdata.path);
		intent.putExtra("x", sdata.x);
		intent.putExtra("y", sdata.y);
		intent.putExtra("width", sdata.width);
		intent.putExtra("height", sdata.height);
		intent.putExtra("nowLevel", sdata.nowLevel);
		intent.putExtra("nextLevel", sdata.nextLevel);
		intent.putExtra("video_type", sdata.video_type);
		intent.putExtra("action_type", sdata.action_type);
		intent.putExtra("video_position_type", hodoADView.getBannerPositionType());
		ReLog.d("SVideoActivity", "context startActivity");
		context.startActivity(intent);
	}
	
	/**
	 * Creates a new shared player and starts asynchronous preparation; PreparedListener, built
	 * from the same arguments, continues once it is ready. For video_type "assets", sdata.path
	 * names an asset opened by descriptor and the path argument is not used; any other type passes
	 * path directly. Failures are only logged.
	 */
	static void setAutoMedia(Context context ,Sdata sdata,String path,HodoADView hodoADView,BaseWebView bWebView){
		ReLog.d("SVideoActivity", "setAutoMedia");
		try {
			mediaPlayer=new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (sdata.video_type.equals("assets")) {
				String name = sdata.path;
				AssetFileDescriptor assetmp3 = context.getAssets().openFd(name);
				mediaPlayer.setDataSource(assetmp3.getFileDescriptor(),
						assetmp3.getStartOffset(), assetmp3.getLength());
				// MediaPlayer lets the caller close the descriptor as soon as setDataSource
				// returns.
				assetmp3.close();
			}else {
				mediaPlayer.setDataSource(path);
			}
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new PreparedListener(context,path,bWebView,sdata,hodoADView));
		} catch (Exception e) {
			ReLog.e("SVideoActivity", "setAutoMedia"+"  "+"e"+e);
		}
	}

	ActionController actionController;
	ActionData actionData;
	int stopPosition;
	String path;
	String video_type;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams videoParams;
	RelativeLayout.LayoutParams progressParams;
	Handler resumeHandler;
	ProgressBar progressBar;

	boolean controlsShown = false;
	LinearLayout buttonLayout;
	
	static boolean fromBanner = false;

	/**
	 * Flags completed playback so that finish skips the video_finish report.
	 */
	static void setVideoFinished(SVideoActivity activity){
		activity.videoFinished = true;
	}

	/**
	 * Flips muted and then swaps the icon and volume. Going from false to true shows speaker.png
	 * at full volume; going back shows mute.png at zero volume. This matches setupVideoView, where
	 * muted false starts with mute.png. Both icons are first scaled to 40 dp wide by scaleBitmap.
	 */
	static void toggleSound(SVideoActivity activity){
		if (!activity.muted) {
			activity.muted = true;
			Bitmap bitmap = activity.scaleBitmap(((BitmapDrawable) activity.getDrawable("/speaker.png")).getBitmap());
			BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
			activity.soundButton.setBackgroundDrawable(drawable);
			mediaPlayer.setVolume(1.0F, 1.0F);
		} else {
			activity.muted = false;
			Bitmap bitmap = activity.scaleBitmap(((BitmapDrawable) activity.getDrawable("/mute.png")).getBitmap());
			BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
			activity.soundButton.setBackgroundDrawable(drawable);
			mediaPlayer.setVolume(0.0F, 0.0F);
		}
	}

	static void setFromBanner(){
		fromBanner = true;
	}
	
	/**
	 * Prepares the shared player before the activity opens. "youtube" sources are resolved
	 * asynchronously by VideoSrc and AutoYoutubeSrcListener; every other type goes straight to
	 * setAutoMedia with sdata.path.
	 */
	public static void initMediaPlayer(Context context,Sdata sdata,HodoADView hodoADView,BaseWebView bWebView){
		ReLog.d("SVideoActivity", "initMediaPlayer");
		ReLog.d("SVideoActivity", "path="+sdata.path);
		ReLog.d("SVideoActivity", "video_type="+sdata.video_type);
		if(sdata.video_type.equals("youtube")){
			VideoSrc src = new VideoSrc(sdata.path);
			src.setListener(new AutoYoutubeSrcListener(context,sdata,hodoADView,bWebView));
			src.start();
		}else{
			ReLog.d("SVideoActivity", "initMediaPlayer");
			setAutoMedia(context,sdata,sdata.path,hodoADView,bWebView);
		}
	}

	/**
	 * Walks every task that getRunningTasks returns (Integer.MAX_VALUE sets no cap) and returns
	 * true on the first whose base activity's package matches this app's package, ignoring case.
	 */
	public static boolean isRunning(Context context){
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningTaskInfo info : manager.getRunningTasks(Integer.MAX_VALUE)) {
			if (context.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the image from class-path resources, so "/mute.png" is looked up at the root of the
	 * class path rather than among Android resources. The stream is closed after decoding, even if
	 * decoding throws.
	 */
	private Drawable getDrawable(String path){

		InputStream is = getClass().getResourceAsStream(path);
		try {
			return new BitmapDrawable(is);
		} finally {
			try { is.close(); } catch (Exception e) {}
		}
	}
	ImageButton soundButton;
	/**
	 * These are the values of video_position_type. onCreate also checks 1 and
	 * HodoADView.BANNER_BOTTOM, and positionAlt is not checked there.
	 */
	public final int positionUnset = 0;
	public final int positionAlt = 2;
	public final int positionBannerTop = 4;
	/**
	 * Builds the playback views inside rootLayout: a SurfaceView filling it, error and completion
	 * listeners on the shared player, the controller's button column on the right and a 35 dp
	 * sound button at top left. It needs mediaPlayer, actionController, hodoCmd and metrics set
	 * beforehand, which onCreate does.
	 */
	final void setupVideoView(){

		ReLog.d("SVideoActivity", "setMediaPlayer");
		ReLog.d("SVideoActivity", "width="+width);
		ReLog.d("SVideoActivity", "height="+height);
		surfaceView = new SurfaceView(this);
		surfaceHolder = surfaceView.getHolder();
		// Older Android versions need this type for video output to a surface; newer ones set it
		// automatically and ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new SVideoSurfaceCallback(this));
		surfaceView.setOnClickListener(new SVideoClickListener(this));

		mediaPlayer.setOnErrorListener(new SVideoErrorListener(this));
		mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		rootLayout.addView(surfaceView,new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT));

		// buttonLayout starts null, so the button column and the root click listener are added
		// only once per activity instance.
		if(buttonLayout==null){
				
			buttonLayout = actionController.getButtonView(this,nowLevel, hodoCmd, mediaPlayer);

			// The column's width is the banner height, and its height wraps its content.
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
					Parameter.bannerHight, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);


			rootLayout.addView(buttonLayout, buttonParams);
			rootLayout.setOnClickListener(new RootClickListener(this));
		}
		// Only set to true here.
		controlsShown = true;
		ReLog.d("SVideoActivity", "setMusicButton");

		soundButton = new ImageButton(this);
		// The size is 35 dp in pixels, but the margins of 5 are raw pixels.
		RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams((int)(35*metrics.density),(int)(35*metrics.density));
		muteParams.setMargins(5, 5, 5, 5);
		muteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		muteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		if (!this.muted) {
			soundButton.setBackgroundDrawable(getDrawable("/mute.png"));
		} else {
			soundButton.setBackgroundDrawable(getDrawable("/speaker.png"));
		}
		soundButton.setOnClickListener(new SoundClickListener(this));
		rootLayout.addView(soundButton, muteParams);
	}

	/**
	 * Unless completion was already flagged, it reports the timer's maxSec to video_finish as the
	 * reached position, then stops the timer. Exceptions are swallowed, so super.finish always
	 * runs.
	 */
	@Override
	public void finish() {

		ReLog.e("SVideoActivity", "finish");
		try {
			if (mediaPlayer != null) {
				int posotion = videoTimer.maxSec;
				ReLog.i("SVideoActivity","posotion="+posotion);

				if(!videoFinished){
					actionController.video_finish(nowLevel,posotion);

				}
			}
			if(videoTimer!=null){
				videoTimer.doFinish();			
			}
		} catch (Exception e) {
			
		}

		super.finish();
	}
	Handler handler = new ActivityHandler(this);
	String action_type="";
	int videoPositionType = 0;
	/**
	 * Pauses both banner timers and registers this instance before reading any extras, so
	 * onDestroy can undo both even when the activity closes at once below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		
		super.onCreate(savedInstanceState);
		ReLog.d("SVideoActivity", "onCreate");
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		if(Parameter.hodoview!=null){
			Parameter.hodoview.pauseTime();
		}
		if(Parameter.tempBanner!=null){
			Parameter.tempBanner.pauseTime();
		}
		videoFinished = false;
		svideo = this;
		// Reset to false in onDestroy.
		Parameter.isSplasha = true;
	
		// Without a pending action the activity closes at once, in test mode too.
		if(PublicBean.tmpAction == null){
			ReLog.e("wtf", "PublicBean.tmpAction == null finish");
			finish();
		}else{
			ReLog.e("wtf", "actionController copy");
			actionController = PublicBean.tmpAction.copy();
			
			hodoCmd = new HodoCmd(this);
			hodoCmd.setActionController(actionController);
			
			// Must run before setContentView, or Android throws; setContentView comes later in
			// this method.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			video_type = getIntent().getStringExtra("video_type");
			
			// x is always compared below, so it must be present; y is compared only when
			// videoPositionType is positionUnset.
			x = getIntent().getStringExtra("x");
			y = getIntent().getStringExtra("y");
			
			// The defaults 320 and 50 fall into the banner-relative branch below.
			width = getIntent().getIntExtra("width",320);
			
			height = getIntent().getIntExtra("height",50);
			action_type = getIntent().getStringExtra("action_type");
			
			mainLayout = new RelativeLayout(this);
			mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			path = getIntent().getStringExtra("path");
			nowLevel = getIntent().getIntExtra("nowLevel",0);
			nextLevel = getIntent().getIntExtra("nextLevel",0);
			videoPositionType = getIntent().getIntExtra("video_position_type",0);
			path = getIntent().getStringExtra("path");
			metrics = this.getResources().getDisplayMetrics();
			// A width of 320 means banner-relative: the width becomes bannerWidth and the height
			// scales proportionally. With bannerWidth 720 and height 50, the height becomes 112.
			// Any other positive value is treated as dp.
			if(width==320){
				width = Parameter.bannerWidth;
				height = height > 0 ? (int)((float)width/320f*(float)height) : height;
				
			}else{
				width = width > 0 ? (int) (width * metrics.density) : width;
				height = height > 0 ? (int) (height * metrics.density) : height;
			}
			actionData = actionController.getAction(nowLevel);

			// 0 and -1, left unscaled, act as sentinel sizes. The 320 check compares the
			// already-scaled width, so it only hits when the scaled result is exactly 320.
			if(width==0){
				width = RelativeLayout.LayoutParams.MATCH_PARENT;
			}else if(width==-1){
				width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			}
			else if(width==320){
				width = RelativeLayout.LayoutParams.MATCH_PARENT;
			}
			if(height==0){
				height = RelativeLayout.LayoutParams.MATCH_PARENT;
			}else if(height==-1){
				height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			}
			videoParams = new RelativeLayout.LayoutParams(width,height);
			// Any other x value adds no horizontal rule, so the box stays at RelativeLayout's
			// default left edge.
			if(x.equals("RIGHT")){
				videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}else if(x.equals("CENTER")){
				videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}else if(x.equals("LEFT")){
				videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			// positionAlt (2) and any other value not matched here fall through to top alignment
			// in the final branch.
			if(videoPositionType==positionUnset){
				if(y.equals("TOP")){
					videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else if(y.equals("CENTER")){
					videoParams.addRule(RelativeLayout.CENTER_VERTICAL);
				}
				else if(y.equals("BOTTOM")){
					videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}

			}else if(videoPositionType==1){
				videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else if(videoPositionType==positionBannerTop){
				videoParams.addRule(RelativeLayout.CENTER_VERTICAL);
			} else if(videoPositionType==HodoADView.BANNER_BOTTOM){
				videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else{
				videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}

			// mainLayout fills the window, so it gets taps outside the video box and any taps that
			// rootLayout and its children do not consume.
			mainLayout.setOnClickListener(new ContainerClickListener(this));
			setContentView(mainLayout);
			
			rootLayout = new RelativeLayout(this);
			
			// Black fills any part of the box that the video does not cover.
			rootLayout.setBackgroundColor(Color.BLACK);
			mainLayout.addView(rootLayout,videoParams);
			
			ReLog.d("SVideoActivity", "action_typ="+this.action_type);
			ReLog.d("SVideoActivity", "width="+width);
			ReLog.d("SVideoActivity", "height="+height);


			ReLog.d("SVideoActivity", "SVideoActivity.bannerview.isVisable="+(bannerview!=null? bannerview.isVisable:null));
			// In auto mode the player was prepared ahead of time by initMediaPlayer. Views are
			// attached only when the banner web view exists, is visible, and the player is
			// non-null; otherwise the activity closes at once. Parameter.test skips the visibility
			// and player checks but still needs bannerview.
			if (this.action_type.equals("auto")) {

				if (SVideoActivity.bannerview!=null) {
					if(Parameter.test){
						setupVideoView();
					}else{
						if (SVideoActivity.bannerview.isVisable) {
							if(mediaPlayer!=null){
								setupVideoView();
							}else{
								finish();
							}
						}else{
							finish();
						}
					}
				}else{
					finish();
				}
				
			} else if (this.action_type.equals("action")) {

				// In action mode a centered spinner shows while the source loads. YouTube paths
				// are first resolved by VideoSrc; other types start ActionLoadThread directly.
				progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				progressBar = new ProgressBar(this);
				progressBar.setMax(100);
				rootLayout.addView(progressBar, progressParams);
				progressBar.setVisibility(View.VISIBLE);
				//new loading thread
				if (video_type.equals("youtube")) {
					VideoSrc src = new VideoSrc(path);
					src.setListener(new VideoSrcListener(this));
					src.start();
				} else {
					startActionLoad();
				}
			}
		}
		
	
	}

	RelativeLayout mainLayout;
	
	static boolean splashShown = false;
	/**
	 * Undoes onCreate: it clears svideo and isSplasha and resumes both banner timers. It then
	 * stops and releases the shared player and sets it to null. Exceptions from these calls,
	 * including a null player, are swallowed.
	 */
	@Override
	protected void onDestroy() {
		ReLog.i("SVideoActivity", "onDestroy");
		ReLog.i("SVideoActivity", "");
		svideo = null;
		Parameter.isSplasha = false;
		if(Parameter.hodoview!=null){
			Parameter.hodoview.resumeTime();
		}
		if(Parameter.tempBanner!=null){
			Parameter.tempBanner.resumeTime();
		}
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ReLog.d("SVideoActivity", "kk SVideoActivity onPause");
		super.onPause();
	}

	HodoCmd hodoCmd;


	boolean played = false;
	/**
	 * Does nothing extra until played is true. After that, each resume with a live player restarts
	 * the timer and posts a ResumeRunnable to run one second later.
	 */
	@Override
	protected void onResume() {
		ReLog.d("SVideoActivity", "*******************************");
		ReLog.d("SVideoActivity", "kk SVideoActivity onResume");
		ReLog.d("SVideoActivity", "*****************************");

		if (played) {
			try {
				if (mediaPlayer != null) {
					ReLog.d("SVideoActivity", "stopPosition=" + stopPosition);
					
					if(videoTimer!=null){
						videoTimer.resume();
					}
					resumeHandler = new Handler();
					ResumeRunnable runnable = new ResumeRunnable(this);
					resumeHandler.postDelayed(runnable, 1000);

				}
			} catch (IllegalStateException e) {
				ReLog.d("SVideoActivity", "e\uff1a" + e);
			} catch (Exception e) {

			}
		}
		
		super.onResume();
		ReLog.d("SVideoActivity", "onResume---------------------------------------");

	}

	/**
	 * Starts the load on a separate thread so onCreate returns while the spinner shows.
	 */
	final void startActionLoad(){
		ActionLoadThread thread  = new ActionLoadThread(this);
		thread.start();
	}
	/**
	 * Reset in onCreate, set by setVideoFinished, and read by finish.
	 */
	boolean videoFinished = false;

}
