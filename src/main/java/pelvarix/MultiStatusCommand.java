package pelvarix;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/*
 * 多狀態命令: 每次執行切換狀態, 並把新狀態及其參數交給 callback
 */
public abstract class MultiStatusCommand implements Command {
	protected VideoController mController;
	protected Activity mActivity;
	private CommandCallback mCallback;
	private Map<String, List<String>> mParams;

	MultiStatusCommand(VideoController controller, Activity activity, CommandCallback callback, Map<String, List<String>> params) {
		mController = controller;
		mActivity = activity;
		mCallback = callback;
		mParams = params;
	}

	public abstract void toggleSound();

	protected abstract String getStatus();

	/**
	 * Toggles, then reports the new status with the params listed under it.
	 */
	@Override
	public void execute() {
		toggleSound();
		String status = getStatus();
		if (mCallback != null) {
			mCallback.onCommandResult(status, mParams == null ? null : mParams.get(status));
		}
	}
}
