package pelvarix;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.WindowManager;

import java.util.List;
import java.util.Map;

/*
 * 影片控制器: 持有 MediaPlayer, 建立各播放命令
 */
public class VideoController {
	private Activity mActivity;
	private MediaPlayer mMediaPlayer;
	private CommandCallback mEventCallback;
	private boolean mMuted;

	/**
	 * Player events (video_play, video_pause) go to eventCallback, which may be null.
	 */
	public VideoController(Activity activity, MediaPlayer mediaPlayer, CommandCallback eventCallback) {
		mActivity = activity;
		mMediaPlayer = mediaPlayer;
		mEventCallback = eventCallback;
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public boolean isMuted() {
		return mMuted;
	}

	public void setMuted(boolean muted) {
		mMuted = muted;
	}

	public void toggleSound() {
		if (mMediaPlayer != null) {
			float volume = mMuted ? 1.0F : 0.0F;
			mMediaPlayer.setVolume(volume, volume);
			mMuted = !mMuted;
			LogUtil.debug("VideoController", "toggleSound muted:" + mMuted);
		}
	}

	public void replay() {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(0);
			mMediaPlayer.start();
		}
	}

	public void enterFullscreen() {
		mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void notifyEvent(String event, List<String> values) {
		LogUtil.debug("VideoController", "notifyEvent:" + event);
		if (mEventCallback != null) {
			mEventCallback.onCommandResult(event, values);
		}
	}

	public Command createPlayPauseCommand() {
		return new PlayPauseCommand(this);
	}

	/**
	 * Each execute toggles mute and reports "mute" or "unmute" to callback with params.get(status).
	 */
	public Command createMuteCommand(CommandCallback callback, Map<String, List<String>> params) {
		return new MuteCommand(this, mActivity, callback, params);
	}

	public Command createToggleSoundCommand() {
		return new ToggleSoundCommand(this);
	}

	public Command createFullscreenCommand() {
		return new FullscreenCommand(this);
	}

	public Command createReplayCommand() {
		return new ReplayCommand(this);
	}
}
