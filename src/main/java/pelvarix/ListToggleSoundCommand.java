/*
 * Sound toggle built on the list command base; its execute() uses only the controller, calling
 * toggleSound(), and nothing from the activity, callback or list.
 */
package pelvarix;

import android.app.Activity;

import java.util.List;

/*
 * 控制音效開關命令
 */
public class ListToggleSoundCommand extends ListCommand {
	private VideoController mController;

	public ListToggleSoundCommand(VideoController controller, Activity activity, CommandCallback callback, List<String> list) {
		super(controller, activity, callback, list);
		mController = controller;
	}

	@Override
	public void execute() {
		mController.toggleSound();
	}
}
