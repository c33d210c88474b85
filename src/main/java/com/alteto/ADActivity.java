/*
 * Full-screen activity that shows an ad as a video, as a video above a web page, or as a web page
 * alone, chosen by the intent's "type" extra. onCreate builds a black RelativeLayout root, sets
 * the orientation, and then either plays the video, hands a YouTube source to VideoSrc and its
 * load listener, or loads a BaseWebView. A centered progress bar is added over that content.
 * onPause saves the video position and onResume seeks back to it. Parameter.isAdActivity is set
 * true in onCreate and false in finish; for xml_video and web_video, finish also reports the
 * playback position to a copied ActionController.
 */
package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.alteto.cmd.HodoCmd;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;
import com.alteto.unit.ReLog;
import com.alteto.unit.VideoSrc;
import com.alteto.xmlAction.ActionController;

import java.io.InputStream;

public class ADActivity extends Activity {
	BaseWebView webView;
	String url = "";
	String type = "";
	boolean loaded = false;
    boolean paused = false;
    /**
     * Read from the intent only for xml_video and web_video, and passed to video_finish when the
     * activity ends.
     */
    int nowLevel = 0;
    String video_type="";
    String title = "";

    VideoView videoView;
	/**
	 * Milliseconds saved in onPause and restored in onResume; it is 0 until the first pause, so
	 * the first resume seeks to the start.
	 */
	int savedPosition;
	RelativeLayout.LayoutParams videoParams;
	RelativeLayout.LayoutParams progressParams;
	ProgressBar progressBar;
	ImageButton muteButton;
	DisplayMetrics metrics;
	RelativeLayout rootLayout;
	/**
	 * Read in finish to work out the reported position; any exception from that read is caught and
	 * logged there.
	 */
	MediaPlayer mediaPlayer;
	ActionController actionController;
	HodoCmd hodoCmd;

	final int playVideoMessage = 0;
	final int showVideoAndWebMessage = 1;
	Handler handler = new ActivityHandler(this);

	/**
	 * The leading slash in a path such as "/mute.png" makes the lookup start from the classpath
	 * root; the stream is closed in finally, and any failure while closing is ignored.
	 */
	Drawable getDrawable(String url) {
		InputStream stream = getClass().getResourceAsStream(url);
		try {
			return new BitmapDrawable(stream);
		} finally {
			try { stream.close(); } catch (Exception e) {}
		}
	}
	
	@Override
	public void finish() {
		// The flag is cleared first, so it is reset even if reporting the position fails.
		Parameter.isAdActivity = false;
		ReLog.d("xmlAction","fuck video finish!!!!");
		try{
			ReLog.d("xmlAction","type="+type);
			if (type.equals("xml_video") || type.equals("web_video")) {
				// Integer division turns milliseconds into whole seconds, so 12750 ms is reported
				// as 12.
				int position = mediaPlayer.getCurrentPosition() / 1000;
				ReLog.d("xmlAction","finish posotion="+position);
				actionController.video_finish(nowLevel,position);
			}
		}catch(Exception e){
			ReLog.e("Video","finish e="+e);
		}
		// This call sits outside the try, so a reporting error still lets the activity close.
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Parameter.isAdActivity = true;
		ReLog.d("ADActivity","onCreate");
		// The intent must carry "type", because equals is called on it below; xml_video and
		// web_video also need "video_type".
		type = getIntent().getStringExtra("type");
		url = getIntent().getStringExtra("path");
        video_type = getIntent().getStringExtra("video_type");
		
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		metrics = getResources().getDisplayMetrics();
		// With type video, the video plays in landscape; xml_video wires a copied action
		// controller into a HodoCmd and plays in landscape; web_video does the same setup in
		// portrait with a web page below the video; any other type shows only the web view at url.
		if(type.equals("video")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			playVideo(url);
		}
		else
		if(type.equals("xml_video")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			nowLevel = getIntent().getIntExtra("nowLevel", 0);
			actionController = PublicBean.tmpAction.copy();
			hodoCmd = new HodoCmd(this);
			hodoCmd.setActionController(actionController);
			ReLog.d("ADActivity","video_type="+video_type);
			// For youtube, VideoSrc resolves the source and the next step is left to
			// ADFirstVideoLoadListener; a video_type that is neither youtube nor url adds no
			// content, leaving only the progress bar.
			if (video_type.equals("youtube")) {
				VideoSrc videoSrc = new VideoSrc(url);
				videoSrc.setListener(new ADFirstVideoLoadListener(this));
				videoSrc.start();
			} else if (video_type.equals("url")) {
				playVideo(url);
			}
		}
		else
        if(type.equals("web_video")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ReLog.d("ADActivity","web_video");
            nowLevel = getIntent().getIntExtra("nowLevel", 0);
            actionController = PublicBean.tmpAction.copy();
            hodoCmd = new HodoCmd(this);
            hodoCmd.setActionController(actionController);
            if (video_type.equals("youtube")) {
                ReLog.d("ADActivity","youtube");
                VideoSrc videoSrc = new VideoSrc(url);
                videoSrc.setListener(new ADSecondVideoLoadListener(this));
                videoSrc.start();
            } else if (video_type.equals("url")) {
                showVideoAndWeb(url);
            }
        }
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			webView = new BaseWebView(this,2);
            webView.setType(2);
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        	webView.setActivity(this);
			webView.setWebChromeClient(new ADLoadProgressChromeClient(this));
			webView.setBannerListener(new ADBannerListener(this));
			webView.loadUrl(url);
			rootLayout.addView(webView);
		}
		
		// The bar is added after the content, so the RelativeLayout draws it on top of the video
		// or web page.
		progressParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar = new ProgressBar(this);
		progressBar.setMax(100);
		rootLayout.addView(progressBar, progressParams);
		
		setContentView(rootLayout);
    }
	
	protected void onDestroy() {
		// Only the video paths create videoView, so web-only ads skip this step and the matching
		// ones in onPause and onResume.
		if (videoView != null) {
			videoView.stopPlayback();
		}
		super.onDestroy();
	}

	protected void onPause() {
		if (videoView != null) {
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
		}
		super.onPause();
	}

	protected void onResume() {
		if (videoView != null) {
			videoView.seekTo(savedPosition);
			videoView.start();
		}
		super.onResume();
	}
	
	final void playVideo(String videoUrl) {
		// Builds a full-screen VideoView with standard controls, then adds a mute button over it;
		// ADVideoPreparedButtonListener and ADCompletionListener handle the prepared and ended
		// events.
		videoView = new VideoView(this);
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		videoParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT);
		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setMediaController(new MediaController(this));
		rootLayout.addView(videoView, videoParams);
		videoView.setOnPreparedListener(new ADVideoPreparedButtonListener(this));
        videoView.setOnCompletionListener(new ADCompletionListener(this));
		
		
		muteButton = new ImageButton(this);
		muteButton.setBackgroundDrawable(getDrawable("/mute.png"));
		
		// Density turns dp into pixels: at density 2.0 the button is 70 px square with 10 px
		// margins.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(35*metrics.density),(int)(35*metrics.density));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.setMargins((int) (5 * metrics.density), (int) (5 * metrics.density), 0, 0);
		rootLayout.addView(muteButton, params);
		muteButton.setOnClickListener(new ADSpeakerToggleListener(this));
	}

    // Video in the top half of the screen, web page below it
    final void showVideoAndWeb(final String videoUrl) {
		// Id 1 lets the web view be placed BELOW this container through getId further down.
		final RelativeLayout videoLayout = new RelativeLayout(this);
		videoLayout.setId(1);
		// Full width and half the height, so a 1080x1920 screen gives a 1080x960 video area.
		RelativeLayout.LayoutParams layoutPrams = new RelativeLayout.LayoutParams(metrics.widthPixels,metrics.heightPixels/2);
		layoutPrams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoView = new VideoView(this);
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		videoView.setMediaController(new MediaController(this));
		videoParams = new RelativeLayout.LayoutParams(metrics.widthPixels,metrics.heightPixels/2);
		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoLayout.addView(videoView, videoParams);
		videoView.setOnPreparedListener(new ADVideoPreparedListener(this,videoLayout));
        videoView.setOnCompletionListener(new ADCompletionNoopListener(this));
		 
		muteButton = new ImageButton(this);
		muteButton.setBackgroundDrawable(getDrawable("/mute.png"));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(35*metrics.density),(int)(35*metrics.density));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.setMargins((int) (5 * metrics.density), (int) (5 * metrics.density), 0, 0);
		videoLayout.addView(muteButton, params);
		muteButton.setOnClickListener(new ADSpeakerToggleListener(this));
		// The video container is added before the web view, whose BELOW rule then anchors it under
		// the container.
		rootLayout.addView(videoLayout,layoutPrams);
		
		webView = new BaseWebView(this,2);
        webView.setType(2);
        webView.setActivity(this);
        webView.setWebChromeClient(new ADLoadProgressChromeClient(this));
        webView.setBannerListener(new ADBannerListener(this));
        RelativeLayout.LayoutParams dLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT);
        dLayoutParams.addRule(RelativeLayout.BELOW,videoLayout.getId());
        
        // The page comes from the web_path extra, because url holds the video address in this
        // mode.
        webView.loadUrl(getIntent().getStringExtra("web_path"));
		rootLayout.addView(webView,dLayoutParams);
    }
}
