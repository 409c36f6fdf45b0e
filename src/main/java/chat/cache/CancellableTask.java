/*
 * Declares a single no-argument, no-result dispose method for implementing types.
 */
package chat.cache;

public interface CancellableTask {
	public void dispose();
}
