package com.alteto.once;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alteto.SVideoActivity;
import com.alteto.cmd.HodoCmd;
import com.alteto.listener.HttpListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Popup variant of the video ad player that shows the shared Avivid.onceAd media player inside a
 * PopupWindow instead of a full activity. Playback and layout start from messages posted to
 * handler, so callers may invoke sendPop from any thread.
 */
@SuppressWarnings("deprecation")
public class OnceVideoPlayerPopWindows
			implements HttpListener
{
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	PopupWindow mypop;
	RelativeLayout videoLayout;
	LinearLayout buttonLayout;
	RelativeLayout.LayoutParams videoParams;
	Handler delayHandler;
	Context context;
	boolean isPlayed = false;
	boolean controlsAdded = false;
	boolean isMusic = false;
	private boolean isMuted;
	static final int playMessageWhat = 10;
	static final int popMessageWhat = 11;
	int bannerWidth;
	int bannerHeight;
	int defaultVideoHeight = 180;
	int playState;
	Vector<String> cachedItems = null;
	RelativeLayout rootLayout;
	ImageButton muteButton;
	ImageButton closeButton;
	HodoCmd cmd;

	DisplayMetrics metrics;

	public OnceVideoPlayerPopWindows(Context context,boolean isMuted)
	{
		ReLog.i("OnceVideoPlayer", "OnceVideoPlayer creat");
		this.isMuted=isMuted;
		this.context= context;
		init();
	}

	/**
	 * Builds the video view tree under rootLayout. It runs once per play message; calling it again
	 * adds a second videoLayout, and it adds a new pair of mute and close buttons each time.
	 */
	void startPlayer()
	{
		ReLog.d("OnceVideoPlayer", "setVideoView");
		videoLayout = new RelativeLayout(context);
		videoLayout.setBackgroundColor(Color.TRANSPARENT);
		// portrait keeps the 16:9 banner size, landscape fills the root layout
		if (metrics.heightPixels > metrics.widthPixels)
		{
			rootLayout.addView(videoLayout, videoParams);
		}
		else
		{
			RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			fullParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootLayout.addView(videoLayout, fullParams);
		}

		ReLog.d("OnceVideoPlayer", "setMediaPlayer");
		surfaceView = new SurfaceView(context);
		surfaceView.setBackgroundColor(Color.BLUE);
		surfaceHolder = surfaceView.getHolder();
		// Older Android versions need SURFACE_TYPE_PUSH_BUFFERS for MediaPlayer output.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new SurfaceCallback(this));
		// The error and completion listeners replace any listeners already set on the shared
		// player.
		Avivid.onceAd.getMediaPlayer().setOnErrorListener(new ErrorListener(this));
		Avivid.onceAd.getMediaPlayer().setOnCompletionListener(new CompletionListener(this));
		videoLayout.addView(surfaceView);

		MediaPlayer mediaPlayer = Avivid.onceAd.getMediaPlayer();
		// The action button strip is built only once. On later calls the existing strip is kept
		// and not added again.
		if (buttonLayout == null)
		{
			buttonLayout = Avivid.onceAd.getActionController()
					.getButtonView(context, 0, Avivid.onceAd.getCmd(), mediaPlayer);
			// The strip is one banner height wide and wraps its content vertically.
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(Parameter.bannerHight, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
			videoLayout.addView(buttonLayout, buttonParams);
		}
		controlsAdded = true;

		muteButton = new ImageButton(context);
		closeButton = new ImageButton(context);
		// mute button sits in the top left corner
		RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams((int) (metrics.density * 35.0F),
				(int) (metrics.density * 35.0F));
		muteParams.setMargins((int) (metrics.density * 5.0F), (int) (metrics.density * 5.0F),
				(int) (metrics.density * 5.0F), (int) (metrics.density * 5.0F));
		muteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		muteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// close button sits in the bottom left corner
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (metrics.density * 35.0F),
				(int) (metrics.density * 35.0F));
		closeParams.setMargins((int) (metrics.density * 5.0F), (int) (metrics.density * 5.0F),
				(int) (metrics.density * 5.0F), (int) (metrics.density * 5.0F));
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The icon shows the current sound state: mute.png while silent, speaker.png while
		// audible.
		if (!isMusic)
		{
			muteButton.setBackgroundDrawable(loadDrawable("/mute.png"));
		}
		else
		{
			muteButton.setBackgroundDrawable(loadDrawable("/speaker.png"));
		}
		closeButton.setBackgroundDrawable(loadDrawable("/x.png"));
		muteButton.setOnClickListener(new MuteClickListener(this));
		closeButton.setOnClickListener(new PopWindowCloseClickListener(this));
		videoLayout.addView(muteButton, muteParams);
		videoLayout.addView(closeButton, closeParams);
	}

	void sendImpression()
	{
		new PopWindowImpressionThread(this).start();
	}

	@SuppressWarnings("deprecation")
	final BitmapDrawable loadDrawable(String path)
	{
		BitmapDrawable drawable = null;
		try (InputStream inputStream = getClass().getResourceAsStream(path)) {
			drawable = new BitmapDrawable(inputStream);
		} catch (IOException e) {
			ReLog.e("OnceVideoPlayer", "loadDrawable e:" + e);
		}
		return drawable;
	}

	/**
	 * Flips isMusic, swaps the icon and sets full or zero volume on the shared player, so the UI
	 * and the audio stay in step.
	 */
	void toggleMute()
	{
		if (!isMusic)
		{
			isMusic = true;
			muteButton.setBackgroundDrawable(loadDrawable("/speaker.png"));
			Avivid.onceAd.getMediaPlayer().setVolume(1.0F, 1.0F);
		}
		else
		{
			isMusic = false;
			muteButton.setBackgroundDrawable(loadDrawable("/mute.png"));
			Avivid.onceAd.getMediaPlayer().setVolume(0.0F, 0.0F);
		}
	}
	
	void finish()
	{
		ReLog.e("OnceVideoPlayer", "finish");
		// Closing dismisses the popup and runs its onDestroy once, as an activity's finish would.
		if (mypop != null)
		{
			mypop.dismiss();
			mypop = null;
			onDestroy();
		}
	}

	/**
	 * Posts the play message only while the ad state is 0 and the media player has been prepared.
	 * Otherwise it closes the popup.
	 */
	public void canplay()
	{
		ReLog.i("OnceVideoPlayer","canplay");
		if (Avivid.onceAd.getState() == 0)
		{
			if (Avivid.onceAd.isPrepare())
			{
				Message msg1 = new Message();
				msg1.what = playMessageWhat;
				handler.sendMessage(msg1);
				ReLog.i("OnceVideoPlayer","play");
				
			}
			else
			{
				ReLog.w("OnceVideoPlayer","not play");
				finish();
			}
		}


	}

	 /**
	  * Runs from the constructor, before any view is shown. Avivid.onceAd must be non-null,
	  * because the media-player check dereferences it without a guard.
	  */
	 protected void init()
	  {
	    ReLog.i("OnceVideoPlayer", "onCreate");
	    if (Avivid.onceAd != null)
	    {
	      ReLog.i("OnceVideoPlayer", "Avivid.onceAd !=null");
	      this.cmd = Avivid.onceAd.getCmd();
	    }
	    else
	    {
	      ReLog.e("OnceVideoPlayer", " Avivid.onceAd ==null");
	    }
	    if (Avivid.onceAd.getMediaPlayer() != null)
	      ReLog.d("OnceVideoPlayer", "getMediaPlayer !=null");
	    else {
	      ReLog.e("OnceVideoPlayer", " getMediaPlayer==null");
	    }

	    // isMusic is the inverse of the muted flag passed to the constructor.
	    this.isMusic = !this.isMuted;
	    ReLog.d("OnceVideoPlayer", "isMusic=" + this.isMusic);

	    this.rootLayout = new RelativeLayout(this.context);
	    this.rootLayout.setBackgroundColor(Color.BLACK);
	    this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	    this.metrics = this.context.getResources().getDisplayMetrics();

	    Parameter.setBannerSize(this.context);

	    this.bannerWidth = Parameter.bannerWidth;
		  // The height keeps a 320:180 ratio to the banner width. For example, a width of 640
		  // gives 360.
		  this.bannerHeight = ((int)(this.bannerWidth / 320.0F * 180.0F));
	    this.videoParams = new RelativeLayout.LayoutParams(this.bannerWidth, this.bannerHeight);
	    this.videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	  }
	
	/**
	 * Resizes the video area when the orientation changes, and only once startPlayer has created
	 * it.
	 */
	public void onConfigurationChanged(Configuration configuration)
	  {
	    ReLog.i("OnceVideoPlayer", "onConfigurationChanged");
	    if (this.videoLayout != null)
	    {
	      ReLog.d("sufe", "onConfigurationChanged" + configuration.orientation);
	      // Landscape fills the parent; any other orientation returns to the 16:9 banner size.
	      if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
	      {
	        ReLog.d("sufe", "aaaa");

	        this.videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	      }
	      else
	      {
	        ReLog.d("sufe", "bbbb");

	        this.bannerWidth = Parameter.bannerWidth;
	    	this.bannerHeight = ((int)(this.bannerWidth / 320.0F * 180.0F));
	        this.videoParams = new RelativeLayout.LayoutParams(this.bannerWidth, this.bannerHeight);
	      }
	      this.videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	      this.videoLayout.setLayoutParams(this.videoParams);
	    }
	  }
	 
	 /**
	  * Reports the finish and releases the shared ad only if isPlayed was set. Any exception is
	  * logged and the cleanup is abandoned.
	  */
	 protected void onDestroy()
	  {
	    ReLog.i("OnceVideoPlayer", "onDestroy");
	    if (this.isPlayed)
	      try {
	        if (Avivid.onceAd.getListener() != null)
	          Avivid.onceAd.getListener().onVideoFinish();
	        if (Avivid.onceAd.getVideoTimmer() != null)
	        {
	          // The finish report is sent before doFinish, while the timer still holds maxSec.
	          Avivid.onceAd.getActionController().once_video_finish(Avivid.onceAd.getVideoTimmer().maxSec, Avivid.onceAd.getint().videoClickUrl);
	          Avivid.onceAd.getVideoTimmer().doFinish();
	        }
	        Avivid.onceAd.release();
	      }
	      catch (Exception e)
	      {
	        ReLog.i("OnceVideoPlayer", "onDestroy e:" + e);
	      }
	  }
	
	@Override
	public void onDone(String result)
	{
		cmd.parserCmd(result);
	}

	@Override
	public void onFailed(String result)
	{
		finish();
	}

	/**
	 * Resumes the timer and schedules the resume runnable one second later, but only after a play
	 * and only while SVideoActivity.mediaPlayer exists.
	 */
	protected void onResume()
	  {
	    ReLog.i("OnceVideoPlayer", "onResume");
	    if (this.isPlayed)
	      try {
	        if (SVideoActivity.mediaPlayer != null) {
	          if (Avivid.onceAd.getVideoTimmer() != null) {
	            Avivid.onceAd.getVideoTimmer().resume();
	          }
	          this.delayHandler = new Handler();
	          Runnable run = new PopWindowPositionPoller(this);
	          this.delayHandler.postDelayed(run, 1000L);
	        }
	      }
	      catch (IllegalStateException e)
	      {
	        ReLog.d("OnceVideoPlayer", "e：" + e);
	      }
	      catch (Exception e)
	      {
	      }
	  }
	/**
	 * This is created at field initialisation, so the handler binds to the looper of the thread
	 * that constructs this object.
	 */
	Handler handler = new PopWindowHandler(this);

	/**
	 * Shows a fixed 600x600px popup at (30,30) and then asks to start playback. The context must
	 * be an Activity so the popup can find an anchor view.
	 */
	public void popPlayer(){
		ReLog.i("OnceVideoPlayer", "popPlayer");
		mypop = new PopupWindow(context);
		mypop.setWidth(600);
		mypop.setHeight(600);
		mypop.setOutsideTouchable(true);
		mypop.setFocusable(true);
		mypop.setContentView(rootLayout);
		mypop.showAtLocation(((Activity) context)
				.findViewById(android.R.id.content).getRootView(), Gravity.NO_GRAVITY, 30, 30);
		canplay();
	}
	/**
	 * Posts the popup request to handler, so popPlayer runs on the handler's thread.
	 */
	public void sendPop(){
		Message msg =new Message();
		msg.what=popMessageWhat;
		handler.sendMessage(msg);
	}
}
