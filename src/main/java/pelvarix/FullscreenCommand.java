/*
 * Command that forwards execute() to the stored controller's enterFullscreen(); it keeps no other
 * state.
 */
package pelvarix;

/*
 * 全螢幕命令
 */
public class FullscreenCommand implements Command {
	private VideoController mController;

	FullscreenCommand(VideoController controller) {
		mController = controller;
	}

	@Override
	public void execute() {
		mController.enterFullscreen();
	}
}
