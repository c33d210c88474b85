/*
 * Toggles playback by pausing a playing player or starting a stopped one, then sends the matching
 * event to the controller.
 */
package pelvarix;

/*
 * 暫停/播放命令
 */
public class PlayPauseCommand implements Command {
	private VideoController mController;

	PlayPauseCommand(VideoController controller) {
		this.mController = controller;
	}

	@Override
	public void execute() {
		// Without a media player, execute() does nothing.
		if (mController.getMediaPlayer() != null) {
			if (mController.getMediaPlayer().isPlaying()) {
				mController.getMediaPlayer().pause();
				mController.notifyEvent("video_pause", null);
			} else {
				mController.getMediaPlayer().start();
				mController.notifyEvent("video_play", null);
			}
		}
	}

}
