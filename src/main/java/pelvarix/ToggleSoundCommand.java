/*
 * Command that forwards execute() to the controller's toggleSound(); it keeps no other state.
 */
package pelvarix;

/*
 * 控制音效開關命令
 */
public class ToggleSoundCommand implements Command {
	private VideoController mController;

	ToggleSoundCommand(VideoController controller) {
		mController = controller;
	}

	@Override
	public void execute() {
		mController.toggleSound();
	}
}
