/*
 * Command that forwards execute() to the controller's replay(); it keeps no other state.
 */
package pelvarix;

/*
 * 重播命令
 */
public class ReplayCommand implements Command {
	private VideoController mController;

	ReplayCommand(VideoController controller) {
		mController = controller;
	}

	@Override
	public void execute() {
		mController.replay();
	}

}
