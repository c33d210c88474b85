/*
 * Activity that shows the ad video from Avivid's shared MediaPlayer on a SurfaceView, with action
 * buttons from the ActionController and sound and close buttons. onCreate reads the path, type,
 * display_mod and is_mute extras, sets the requested orientation and sizes a 16:9 box from
 * Parameter.bannerWidth. When state is 0 and the ad is prepared, it sends prepareMessage to
 * handler; otherwise it finishes. init builds the views and hooks separate surface, error,
 * completion and click listener classes to this activity. As an HttpListener it passes replies to
 * HodoCmd and closes on failure. onDestroy reports the finish and releases Avivid's player only if
 * videoStarted is true.
 */
package com.alteto.once;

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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 * Full-screen activity that shows the prepared Avivid player. It reads Avivid.onceAd directly and
 * closes at once when it is null.
 */
public class OnceVideoPlayer extends Activity implements HttpListener {
    /**
     * The box is 16:9, with the height derived from the width as width / 320 * 180, e.g. a width
     * of 640 gives a height of 360.
     */
    int videoWidth, videoHeight;
    RelativeLayout.LayoutParams videoLayoutParams;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    RelativeLayout rootLayout;
    LinearLayout buttonLayout;
    RelativeLayout containerLayout;
    ImageButton soundButton;
    ImageButton closeButton;
    String path;
    String type;
    HodoCmd cmd;
    DisplayMetrics metrics;
    int flags;
    /**
     * onResume and onDestroy only do their video work when this is true.
     */
    boolean videoStarted = false;
    boolean controlsAdded = false;
    /**
     * True means sound on; it starts as the opposite of the is_mute extra and is flipped by
     * toggleSound.
     */
    boolean isMusic = false;
    /**
     * Message code sent from onCreate to handler when the ad is already prepared.
     */
    static final int prepareMessage = 10;
    private boolean isMute;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ReLog.i("OnceVideoPlayer", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Only resizes once init has created the container; landscape fills the screen, and any
        // other orientation uses the 16:9 box from the current bannerWidth, e.g. 480 gives 270.
        if (containerLayout != null) {
            ReLog.d("sufe", "onConfigurationChanged" + newConfig.orientation);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ReLog.d("sufe", "aaaa");
                videoLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT);
            } else {
                ReLog.d("sufe", "bbbb");
                videoWidth = Parameter.bannerWidth;
                videoHeight = (int) ((float) videoWidth / 320.f * 180);
                videoLayoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            }
            videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(videoLayoutParams);
        }
    }

    int defaultHeight = 180;
    /**
     * Avivid's orientation (setVidoOrientation), from the display_mod extra.
     */
    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ReLog.i("OnceVideoPlayer", "onCreate");
        if (Avivid.onceAd != null) {
            ReLog.i("OnceVideoPlayer", "Avivid.onceAd !=null");
            // cmd is kept for onDone to parse server replies.
            cmd = Avivid.onceAd.getCmd();
        } else {
            ReLog.e("OnceVideoPlayer", " Avivid.onceAd ==null");
            // Nothing to show without the ad.
            finish();
            return;
        }
        if (Avivid.onceAd.getMediaPlayer() != null) {
            ReLog.d("OnceVideoPlayer", "getMediaPlayer !=null");
        } else {
            ReLog.e("OnceVideoPlayer", " getMediaPlayer==null");
        }

        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        // A missing extra means AUTO; LANDSCAPE uses sensor landscape on API 9 and above so either
        // side works, and any value other than LANDSCAPE or PORTRAIT gets full sensor rotation.
        orientation = getIntent().getIntExtra("display_mod", Avivid.AUTO);

        ReLog.d("OnceVideoPlayer", "" + orientation);
        if (orientation == Avivid.LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= 9) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {

                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation == Avivid.PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        isMute = getIntent().getBooleanExtra("is_mute", false);
        isMusic = !isMute;
        ReLog.d("OnceVideoPlayer", "isMusic=" + isMusic);
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        setContentView(rootLayout);
        metrics = getResources().getDisplayMetrics();
        // setBannerSize runs first so bannerWidth is measured for this activity before the box is
        // sized.
        Parameter.setBannerSize(this);
        videoWidth = Parameter.bannerWidth;
        videoHeight = (int) ((float) videoWidth / 320.f * 180);
        videoLayoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // When state is not 0 the activity neither posts the message nor finishes; when it is 0
        // but nothing is prepared, it closes.
        if (Avivid.onceAd.getState() == 0) {
            if (Avivid.onceAd.isPrepare()) {
                Message msg = new Message();
                msg.what = prepareMessage;
                handler.sendMessage(msg);

            } else {
                ReLog.w("OnceVideoPlayer", "not play");
                finish();
            }
        }
    }

    // Builds the video container, surface, action buttons and the sound/close buttons
    void init() {
        ReLog.d("OnceVideoPlayer", "init");
        containerLayout = new RelativeLayout(this);
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        // metrics comes from onCreate; a taller-than-wide screen gets the 16:9 box, and any other
        // shape fills the root.
        if (metrics.heightPixels > metrics.widthPixels) {
            rootLayout.addView(containerLayout, videoLayoutParams);
        } else {
            RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            fullParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.addView(containerLayout, fullParams);
        }
        surfaceView = new SurfaceView(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new PlayerSurfaceCallback(this));
        // Needs Avivid's player to be non-null; error and completion events go to listener classes
        // that hold this activity.
        Avivid.onceAd.getMediaPlayer().setOnErrorListener(new PlayerErrorListener(this));
        Avivid.onceAd.getMediaPlayer().setOnCompletionListener(new PlayerCompletionListener(this));
        containerLayout.addView(surfaceView);
        surfaceView.setOnClickListener(new SurfaceClickListener(this));
        MediaPlayer mediaPlayer = Avivid.onceAd.getMediaPlayer();
        // The action buttons come from action 0 of the ActionController together with the player;
        // they are built only while buttonLayout is null, so they are added once per activity,
        // pinned right and centred vertically.
        if (buttonLayout == null) {
            buttonLayout = Avivid.onceAd.getActionController()
                    .getButtonView(this, 0, Avivid.onceAd.getCmd(), mediaPlayer);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                    Parameter.bannerHight, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            containerLayout.addView(buttonLayout, buttonParams);
        }
        controlsAdded = true;
        soundButton = new ImageButton(this);
        closeButton = new ImageButton(this);
        // Sizes are in dp scaled by density, e.g. density 2.0 gives 70 px buttons with 10 px
        // margins.
        int buttonSize = (int) (metrics.density * 35.0f);
        int margin = (int) (metrics.density * 5.0f);
        RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        soundParams.setMargins(margin, margin, margin, margin);
        soundParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        soundParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        closeParams.setMargins(margin, margin, margin, margin);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The initial icon follows isMusic; only the icon is set here, not the player volume.
        if (!isMusic) {
            soundButton.setBackgroundDrawable(loadDrawable("/mute.png"));
        } else {
            soundButton.setBackgroundDrawable(loadDrawable("/speaker.png"));
        }
        closeButton.setBackgroundDrawable(loadDrawable("/x.png"));
        soundButton.setOnClickListener(new SoundClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        containerLayout.addView(soundButton, soundParams);
        containerLayout.addView(closeButton, closeParams);
    }

    void sendImpression() {
        new ImpressionThread(this).start();
    }

    /**
     * Loads an image from the classpath resources; on IOException it logs and returns null, which
     * leaves the button without a background.
     */
    final BitmapDrawable loadDrawable(String path) {
        BitmapDrawable bitmapDrawable = null;
        try (InputStream in = getClass().getResourceAsStream(path)) {
            bitmapDrawable = new BitmapDrawable(in);
        } catch (IOException e) {
            ReLog.e("OnceVideoPlayer", "loadDrawable e:" + e);
        }
        return bitmapDrawable;
    }

    /**
     * Flips isMusic, swaps the icon and sets both volume channels to 1 or 0 on Avivid's player,
     * which must be non-null.
     */
    void toggleSound() {
        if (!isMusic) {
            isMusic = true;
            soundButton.setBackgroundDrawable(loadDrawable("/speaker.png"));
            Avivid.onceAd.getMediaPlayer().setVolume(1.0f, 1.0f);
        } else {
            isMusic = false;
            soundButton.setBackgroundDrawable(loadDrawable("/mute.png"));
            Avivid.onceAd.getMediaPlayer().setVolume(0.0f, 0.0f);
        }
    }

    @Override
    protected void onDestroy() {
        ReLog.i("OnceVideoPlayer", "onDestroy");
        // In order: the listener gets onVideoFinish, the controller gets once_video_finish with
        // the timer's maxSec and videoClickUrl, the timer finishes, and Avivid releases the
        // player; an exception at any step skips the rest and is only logged.
        if (videoStarted) {
            try {
                if (Avivid.onceAd.getListener() != null) {
                    Avivid.onceAd.getListener().onVideoFinish();
                }
                if (Avivid.onceAd.getVideoTimmer() != null) {
                    Avivid.onceAd
                            .getActionController()
                            .once_video_finish(Avivid.onceAd.getVideoTimmer().maxSec,
                                    Avivid.onceAd.getint().videoClickUrl);

                    Avivid.onceAd.getVideoTimmer().doFinish();
                }

                Avivid.onceAd.release();
            } catch (Exception e) {
                ReLog.i("OnceVideoPlayer", "onDestroy e:" + e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDone(String result) {
        // Server replies go to HodoCmd's parser.
        cmd.parserCmd(result);
    }

    @Override
    public void onFailed(String message) {

        // Any request failure closes the activity.
        finish();
    }

    Handler delayHandler;

    @Override
    protected void onResume() {
        ReLog.i("OnceVideoPlayer", "onResume");
        if (videoStarted) {
            try {
                // Only when SVideoActivity.mediaPlayer is non-null, the timer resumes at once and
                // ResumeRunnable runs after 1000 ms; any exception is swallowed so onResume still
                // reaches super.
                if (SVideoActivity.mediaPlayer != null) {
                    if (Avivid.onceAd.getVideoTimmer() != null) {
                        Avivid.onceAd.getVideoTimmer().resume();
                    }
                    delayHandler = new Handler();
                    Runnable delayResume = new ResumeRunnable(this);
                    delayHandler.postDelayed(delayResume, 1000);
                }
            } catch (IllegalStateException e) {
                ReLog.d("OnceVideoPlayer", "e：" + e);
            } catch (Exception e) {
            }

        }
        super.onResume();
    }

    Vector pendingItems = null;
    /**
     * Receives prepareMessage from onCreate.
     */
    Handler handler = new PlayerMessageHandler(this);
}
