package pelvarix;

public class DebugLog {
	public static void debug(String tag, String msg) {
		LogUtil.debug(tag, msg);
	}
}
