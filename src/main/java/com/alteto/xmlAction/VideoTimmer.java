/*
 * Watches playback of a MediaPlayer or VideoView once a second on its own thread and uploads a log
 * of the positions it saw. start resets the counters and launches run. Each unpaused tick records
 * the position in whole seconds. At the check_time tick, unless an action is active, run calls
 * onTimeout or onContinue depending on how far playback got. The loop ends through stop, reset,
 * doFinish, a timeout or after more than 30 counted ticks. finish sends the log; doFinish calls it
 * only when Parameter.isUploadVideoLog is set, while a timeout calls it directly.
 */
package com.alteto.xmlAction;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.VideoView;

import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VideoTimmer implements Runnable{
	MediaPlayer mediaPlayer;
	Context context;
	VideoView videoView;
	public TimmerListener timeerListener;
	boolean running = true;
	/**
	 * Every counted position followed by "|", e.g. "0|1|2|" after three ticks at 0, 1 and 2
	 * seconds.
	 */
	public String result = "";
	public String vide_url = "";
	int elapsedSec = 0;
	/**
	 * The largest position seen, in seconds; finish sends it as play_time.
	 */
	public int maxSec = 0;
	private boolean isPause = false;
	private String playType = "";
	private boolean isAction = false;
	/** The thread of the latest start(); a loop left from an earlier start ends when it wakes. */
	private volatile Thread thread;
	public VideoTimmer(Context context, MediaPlayer mediaPlayer){
		this.mediaPlayer = mediaPlayer;
		this.context = context;
	}
	public VideoTimmer(Context context, VideoView videoView){
		this.videoView = videoView;
		this.context = context;
	}
	/**
	 * Runs the POST on the calling thread: VideoTimmerFinishThread calls it from doFinish, and the
	 * timeout path calls it on the timer thread. The video URL is percent-encoded before being
	 * added.
	 */
	final void finish(){
		ReLog.d("pingtest", "timmer finish");
		try {
			PostHttp post = new PostHttp(Parameter.video_log, null);
			post.addParams("play_time",  maxSec+"");
			post.addParams("vide_url",  URLEncoder.encode(vide_url,"UTF-8"));
			post.addParams("play_state", result);
			post.addParams("networkstate", HodoDevice.WifyOr3G(context));
			post.addParams("sdkversion", "1.7.8");
			post.addParams("os", "android");
			post.addParams("playType", playType);
			post.addParams("mobileType", Build.MODEL);
			ReLog.d("pingtest", "play_time="+elapsedSec);
			ReLog.d("pingtest", "video_log VideoTimmer requestStr:"+post.requestStr());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ReLog.e("pingtest", "finish :" + e);
		} 
	}
	public void doFinish(){
		ReLog.d("pingtest", "doFinish");
		// Stops the loop after its current tick; whether the log is sent depends on the global
		// flag read from the ad XML.
		running = false;
		if(Parameter.isUploadVideoLog){
			new VideoTimmerFinishThread(this).start();
		}
	}
	public String getPlayType() {
		return playType;
	}
	public String getVide_url() {
		return vide_url;
	}
	public void pause(){
		ReLog.d("pingtest", "pause");
		isPause = true;
	}
	/**
	 * 停止计时并更换所绑定的MediaPlayer
	 * @param mediaPlayer
	 */
	public void reset(MediaPlayer mediaPlayer){
		// start must be called again to time the new player; the counters are cleared there, not
		// here.
		this.running = false;
		this.mediaPlayer = mediaPlayer;
	}
	
	public void resume(){
		ReLog.d("pingtest", "resume");
		isPause = false;
	}
	
	public void run(){
		int sec = 0;
		while (running) {
			try {
				Thread.sleep(1000);
				// After a newer start, this older loop exits without touching the shared counters.
				if(thread != Thread.currentThread())
					return;
				if(isPause == false){
					if(mediaPlayer != null){
						if(mediaPlayer.isPlaying()){
							ReLog.d("pingtest", "mediaPlayer.isPlaying");
							// getCurrentPosition is in milliseconds, so 12345 ms counts as 12 s; a
							// player that is not playing counts as 0.
							sec = mediaPlayer.getCurrentPosition()/1000;
						}else{
							sec = 0;
						}
					}else if(videoView != null){
						if(videoView.isPlaying()){
							ReLog.d("pingtest", "videoview.isPlaying");
							sec = videoView.getCurrentPosition()/1000;
						}else{
							sec = 0;
						}
					}else{
						ReLog.d("pingtest", "not Playing mediaPlayer nor videoview");
						running = false;	//结束计时
						sec = 0;
					}

					if(sec > maxSec)
						maxSec = sec;
					
					ReLog.d("pingtest", "vsec="+sec);
					elapsedSec++;
					result = result+sec+"|";
					if(!isAction){
						// Example: with check_time 5 and play_check_time 3, if the fifth counted
						// tick finds the video at 2 s, onTimeout fires and the log is sent at
						// once, whatever isUploadVideoLog says.
						if(elapsedSec == Parameter.check_time ){
							if(sec < Parameter.play_check_time){
								if (timeerListener != null) {
									ReLog.d("pingtest", "onTimeout");
									timeerListener.onTimeout();
								}
								running = false;
								finish();
								return;
							} else {
								if (timeerListener != null) {
									ReLog.d("pingtest", "onContinue");
									timeerListener.onContinue();
								}
							}
						} 
					}else{
						ReLog.d("pingtest", "is action continue!  (isAction=true)");
					}
				}
				// Paused ticks do not raise elapsedSec, so the 30-tick limit counts only unpaused
				// seconds.
				if(elapsedSec>30)
					{ReLog.d("pingtest", "sec>30 doFinish");doFinish();}
			} catch (IllegalStateException e) {
				ReLog.e("pingtest", "IllegalStateException run:" + e);
				// Both failure paths end the loop through doFinish, which clears running.
				doFinish();
			} catch (Exception e) {
				running = false;
				ReLog.e("pingtest", "Exception run:" + e);
				doFinish();
			}
		}
	}
	public void setIsAction(boolean isAction) {
		this.isAction = isAction;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public void setTimmerListener(TimmerListener timeerListener) {
		this.timeerListener = timeerListener;
	}
	public void setVide_url(String vide_url) {
		this.vide_url = vide_url;
	}
	
	public void start(){
		elapsedSec = 0;//reset result
		result = "";
		maxSec = 0;
		// thread is assigned before the new thread starts, so the new run passes its own check
		// while any earlier loop sees a different thread and returns.
		thread = new Thread(this);
		running = true;
		thread.start();
	}
	public void stop(){
		running = false;
		ReLog.i("pingtest", "stop");
	}
	
}
