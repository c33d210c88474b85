package pelvarix;

import android.app.Activity;

import java.util.List;

/*
 * 帶清單參數的命令
 */
public abstract class ListCommand implements Command {
	protected VideoController mController;
	protected Activity mActivity;
	protected CommandCallback mCallback;
	protected List<String> mList;

	ListCommand(VideoController controller, Activity activity, CommandCallback callback, List<String> list) {
		mController = controller;
		mActivity = activity;
		mCallback = callback;
		mList = list;
	}
}
