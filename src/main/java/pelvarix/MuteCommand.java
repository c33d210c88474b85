/*
 * Two-state mute command built on the multi-status command base. The constructor takes its
 * starting status from the controller's muted flag. toggleSound() flips the player volume and that
 * flag together and records the new status. getStatus() reports the current status.
 */
package pelvarix;

import android.app.Activity;
import android.media.MediaPlayer;

import java.util.List;
import java.util.Map;

/*
 * 控制音效開關命令
 */
public class MuteCommand extends MultiStatusCommand {
	private String mStatus;
	private VideoController mController;

	MuteCommand(VideoController controller, Activity activity, CommandCallback callback, Map<String, List<String>> params) {
		super(controller, activity, callback, params);
		mController = controller;
		if (mController.isMuted()) {
			mStatus = "mute";
		} else {
			mStatus = "unmute";
		}
	}

	@Override
	public void toggleSound() {
		DebugLog.debug("ChangeSoundCommandMultiStatus", "before status:" + mStatus);
		// With no media player, nothing changes, not even the status.
		if (mController.getMediaPlayer() != null) {
			MediaPlayer mp = mController.getMediaPlayer();
			if (mController.isMuted()) {
				mp.setVolume(0.6f, 0.6f);
				mController.setMuted(false);
				mStatus = "unmute";
			} else {
				mp.setVolume(0.0f, 0.0f);
				mController.setMuted(true);
				mStatus = "mute";
			}
			DebugLog.debug("ChangeSoundCommandMultiStatus", "after status:" + mStatus);
		}
	}

	@Override
	protected String getStatus() {
		return mStatus;
	}

}
