/*
 * Activity that plays the interstitial video held by the static InterADVideo.interV on a
 * SurfaceView, with action buttons, a sound toggle, a countdown and a close image. onCreate reads
 * the quitSecond, display_mode and is_mute extras and sets orientation and sizes. When the shared
 * video's state is 0, it posts playMessage to PlayerStartHandler if the video is prepared, or
 * finishes if not. init builds the views and starts the countdown thread. finish clears the
 * Parameter video flags, and onDestroy releases the shared video once videoReady is set.
 */
package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteto.cmd.HodoCmd;
import com.alteto.listener.HttpListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.io.InputStream;
import java.util.Vector;

public class InterVideoPlayer extends Activity implements HttpListener {

	RelativeLayout rootLayout;
	RelativeLayout videoLayout;
	SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
	LinearLayout buttonLayout;
	ImageButton soundButton;
	ImageView closeButton;
	TextView countdownText;
	public int orien;
	/**
	 * onResume and onDestroy touch the shared player only when this is true.
	 */
	boolean videoReady=false;
	boolean buttonsShown = false;
	/**
	 * Starts as the inverse of is_mute. init picks the button image from it, and toggleSound flips
	 * it.
	 */
	boolean isSoundOn = false;
	private int quitSecond;
	/**
	 * Copy of quitSecond taken in onCreate; defaults to 3.
	 */
	int remainingSeconds;
  private boolean isMute;
  private int displayMode;
  Handler mHandler;
  DisplayMetrics metrics;
  HodoCmd hodoCmd;
  //mediaplay
  static final int playMessage = 10;
  /**
   * Centered box bannerWidth wide at a 320:180 ratio, used for videoLayout when the screen is
   * taller than wide.
   */
  RelativeLayout.LayoutParams portraitParams;
  RelativeLayout.LayoutParams textParams;
  int bannerWidth;
  int bannerHeight;
  int defaultHeight=180;
  public InterVideoPlayer(){}

	// builds the video layout, surface, action buttons, sound button and countdown
	static void init(InterVideoPlayer player) {
		ReLog.d("InterVideoPlayer", "init");
		player.videoLayout=new RelativeLayout(player);
		player.videoLayout.setBackgroundColor(Color.TRANSPARENT);
		// When the screen is taller than wide, the layout uses the banner-width box in
		// portraitParams; otherwise it fills the root, centered.
		if(player.metrics.heightPixels>player.metrics.widthPixels){
		 player.rootLayout.addView(player.videoLayout, player.portraitParams);
		}else{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			player.rootLayout.addView(player.videoLayout,lp);
		}
		player.surfaceView = new SurfaceView(player);
		player.surfaceHolder = player.surfaceView.getHolder();
		// Push-buffer surfaces are needed for MediaPlayer output on early Android releases; later
		// releases ignore the setting.
		player.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		player.surfaceHolder.addCallback(new PlayerSurfaceCallback(player));
		// The listeners go on the shared player, so init expects InterADVideo.interV to hold a
		// non-null MediaPlayer; onCreate only logs when it is null.
		InterADVideo.interV.getMediaPlayer().setOnErrorListener(new InterVideoErrorListener(player));
		InterADVideo.interV.getMediaPlayer().setOnCompletionListener( new InterVideoCompletionListener(player));			
		player.videoLayout.addView(player.surfaceView);
		player.surfaceView.setOnClickListener(new InterVideoClickListener(player));
		MediaPlayer mp=InterADVideo.interV.getMediaPlayer();
		// Built only when no button layout exists yet. It sits vertically centered on the right
		// edge, with its width taken from Parameter.bannerHight.
		if (player.buttonLayout == null) {
			player.buttonLayout = InterADVideo.interV.getActionController().getButtonView(player, 0,player.hodoCmd,mp);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Parameter.bannerHight, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			player.videoLayout.addView(player.buttonLayout, lp);
		}
		player.buttonsShown = true;
        player.soundButton = new ImageButton(player);
        // A 35dp square at the top left with 5dp margins; at density 2.0 that is 70 by 70 pixels
        // with 10-pixel margins.
        RelativeLayout.LayoutParams sbLp = new RelativeLayout.LayoutParams((int) (35.0f * player.metrics.density), (int)(35.0f * player.metrics.density));
        sbLp.setMargins((int)(5 * player.metrics.density), (int)(5.0f * player.metrics.density), (int)(5.0f * player.metrics.density), (int)(5.0f * player.metrics.density));
        sbLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        sbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        
        // The same 35dp square for the countdown text, placed at the bottom left with a 6dp left
        // margin.
        player.textParams = new RelativeLayout.LayoutParams((int) (35.0f * player.metrics.density), (int)(35.0f * player.metrics.density));
        player.textParams.setMargins((int)(6.0f * player.metrics.density), (int)(5.0f * player.metrics.density), (int)(5.0f * player.metrics.density), (int)(5.0f * player.metrics.density));
        player.textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        player.textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Only the image follows isSoundOn here; init does not change the player's volume.
        if (!player.isSoundOn) {
          player.soundButton.setBackgroundDrawable(player.loadDrawable("/mute.png"));
        } else {
          player.soundButton.setBackgroundDrawable(player.loadDrawable("/speaker.png"));
        }
        player.soundButton.setOnClickListener(new InterVideoButtonListener(player));
        // InterVideoCountdown runs on a thread of its own, apart from the UI thread.
        new Thread(new InterVideoCountdown(player)).start();
        player.countdownText = new TextView(player);
        player.countdownText.setTextSize(30);
        player.countdownText.setBackgroundColor(Color.TRANSPARENT);
        player.closeButton = new ImageView(player);
        player.closeButton.setBackgroundDrawable(player.loadDrawable("/x.png"));
        
        player.videoLayout.addView(player.countdownText, player.textParams);
		player.mHandler= new PlayerHandler(player);
        player.videoLayout.addView(player.soundButton, sbLp);
	}

	/**
	 * Starts InterVideoPlayerThread for this player and returns without waiting for it.
	 */
	static void sendImpression(InterVideoPlayer player) {
		new InterVideoPlayerThread(player).start();
	}

	/**
	 * Every exit through finish clears both Parameter flags first. That covers the close listener,
	 * onFailed and a video that was not prepared.
	 */
	@Override
	public void finish() {
		Parameter.isInter_Video = false;
		Parameter.isIntersitial = false;
		super.finish();
	}
	/**
	 * Decodes an image stored as a classpath resource at an absolute path such as /x.png. The
	 * stream is closed in finally, and errors while closing are ignored.
	 */
	final BitmapDrawable loadDrawable(String file)
	{
		InputStream inputstream=getClass().getResourceAsStream(file);
		try {
			return new BitmapDrawable(inputstream);
		} finally {
			try { inputstream.close(); } catch (Exception e) {}
		}
	}

	// toggles the sound on or off and updates the button image
	static void toggleSound(InterVideoPlayer player) {
		// Flips isSoundOn and sets the image and the shared player's volume to match: both
		// channels at 1.0 when on, 0.0 when muted.
		if (!player.isSoundOn) {
			player.isSoundOn = true;
			player.soundButton.setBackgroundDrawable(player.loadDrawable("/speaker.png"));
			InterADVideo.interV.getMediaPlayer().setVolume(1.0f, 1.0f);
		} else {
			player.isSoundOn = false;
			player.soundButton.setBackgroundDrawable(player.loadDrawable("/mute.png"));
			InterADVideo.interV.getMediaPlayer().setVolume(0.0f, 0.0f);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ReLog.i("InterVideoPlayer", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		// Skipped until init has built videoLayout. After that, landscape fills the screen and
		// portrait uses the banner-width box.
		if(videoLayout!=null){
			ReLog.d("sufe", "onConfigurationChanged"+newConfig.orientation);
			if (newConfig.orientation  == Configuration.ORIENTATION_LANDSCAPE){
				ReLog.d("sufe","aaaa");
				portraitParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			}else{
				ReLog.d("sufe","bbbb");
				bannerWidth=Parameter.bannerWidth;
				// For a banner width of 480, the height is 480 / 320 * 180 = 270.
				bannerHeight=(int) ((bannerWidth/320.0f)*180.0f);
				portraitParams=new RelativeLayout.LayoutParams(bannerWidth,	bannerHeight);
			}
			portraitParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoLayout.setLayoutParams(portraitParams);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ReLog.i("InterVideoPlayer", "onCreate");
		hodoCmd = new HodoCmd(this);
		// Defaults to 3 when the intent carries no quitSecond.
		quitSecond=getIntent().getIntExtra("quitSecond", 3);
		remainingSeconds=quitSecond;
		if(InterADVideo.interV.getMediaPlayer()!=null)
		{
			ReLog.d("InterVideoPlayer", "getMediaPlayer !=null");
		}else{
			ReLog.e("InterVideoPlayer", " getMediaPlayer==null");
		}
		// Mode 0 is landscape, sensor-driven on API 9 and later. Mode 1 is portrait. Any other
		// value, including the default 2, follows the sensor in all orientations.
		displayMode=getIntent().getIntExtra("display_mode", 2);
		ReLog.d("InterVideoPlayer", ""+displayMode);
		if (displayMode==0) {
			if (Build.VERSION.SDK_INT>=9){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}	
		} else if (displayMode==1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
		isMute= getIntent().getBooleanExtra("is_mute", false);
		isSoundOn =  !isMute;
		ReLog.d("InterVideoPlayer", "isMusic="+isSoundOn);
		rootLayout=new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		setContentView(rootLayout);
		metrics =getResources().getDisplayMetrics();
		// setBannerSize must run before Parameter.bannerWidth is read for the portrait box.
		Parameter.setBannerSize(this);
		   bannerWidth=Parameter.bannerWidth;
		    bannerHeight=(int) ((bannerWidth/320.0f)*180.0f);
		    portraitParams=new RelativeLayout.LayoutParams(bannerWidth,	bannerHeight);
		    portraitParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// For any other state, onCreate neither posts playMessage nor finishes.
		if(InterADVideo.interV.getState()==0)
		{
			if(InterADVideo.interV.isPrepare())
			{
				Message msg=new Message();
				msg.what=playMessage;
				// handler is initialised with the instance, so it exists before onCreate runs.
				handler.sendMessage(msg);
				return ;
			}else{
				ReLog.w("InterVideoPlayer", "not play");
				finish();
			}
		}
	}
	@Override
	protected void onDestroy() {
		ReLog.i("InterVideoPlayer", "onDestroy");
		// Runs only when videoReady is set. It notifies the listener, reports the finish with the
		// timer's maxSec and Parameter.actionClick, ends the timer, then releases the shared
		// video. Any exception is logged, so super.onDestroy still runs.
		if(videoReady)
		{
			try {
				if(InterADVideo.interV.getListener()!=null)
					InterADVideo.interV.getListener().onVideoFinish();
				if(InterADVideo.interV.getVideoTimmer()!=null)
				{
					InterADVideo.interV.getActionController().once_video_finish(InterADVideo.interV.getVideoTimmer().maxSec,Parameter.actionClick);
					InterADVideo.interV.getVideoTimmer().doFinish();
				}
				InterADVideo.interV.release();
			} catch (Exception e) {
				ReLog.i("InterVideoPlayer", "onDestroy e:"+e);
			}
		}
		
		super.onDestroy();
	}
	@Override
	public void onDone(String str) {
		hodoCmd.parserCmd(str);
		
	}
	@Override
	public void onFailed(String msg) {
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed, so the activity closes only through finish calls such as the close
	    // button or onFailed.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	return true;
	    } 
	    return super.onKeyDown(keyCode, event);
	}
	Handler timerHandler;
	@Override
	protected void onResume() {
		ReLog.i("InterVideoPlayer", "onResume");
		// Acts only when videoReady is set and SVideoActivity.mediaPlayer is non-null. It resumes
		// the video timer and runs InterVideoResumeChecker one second later. Exceptions are
		// dropped, and super.onResume always runs.
		if(videoReady)
		{
			try {
				if(SVideoActivity.mediaPlayer!=null)
				{
					if(InterADVideo.interV.getVideoTimmer()!=null)
					InterADVideo.interV.getVideoTimmer().resume();
					timerHandler = new Handler();
					final   Runnable r = new InterVideoResumeChecker(this);
					timerHandler.postDelayed(r, 1000);
				}
			} catch (IllegalStateException e) {
				ReLog.d("InterVideoPlayer", "e："+e);
			}catch (Exception e) {
			}
		}
		super.onResume();
	}
	int reserved;
	Vector cmdQueue=null;
	/**
	 * Receives the playMessage posted from onCreate.
	 */
	Handler handler = new PlayerStartHandler(this);
}
