package pelvarix;

import java.util.List;

/**
 * Receives what a command reports: a status (such as "mute") or a player event (such as
 * "video_play"), with the values that go with it (may be null).
 */
public interface CommandCallback {

	public void onCommandResult(String result, List<String> values);

}
