/*
 * Holds a public, mutable list of CancellableTask objects that starts empty.
 */
package chat.cache;

import java.util.ArrayList;

public class DisposableHolder {
	public ArrayList<CancellableTask> disposables = new ArrayList<CancellableTask>();
}
