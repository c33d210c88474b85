/*
 * Single-method action interface; each implementation does its work inside execute().
 */
package pelvarix;

public interface Command {

	public void execute();

}
