package pelvarix;

/**
 * Told when the window of a detected view becomes visible or hidden; uuid names the view.
 */
public interface DetectedViewNotificationListener {

	public void onViewVisible(String uuid);

	public void onViewHidden(String uuid);

}
