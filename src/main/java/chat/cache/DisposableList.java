/*
 * Gathers RxJava Disposables in a public list so they can be disposed in one call.
 */
package chat.cache;

import io.reactivex.disposables.Disposable;


import java.util.ArrayList;

public class DisposableList {

	public ArrayList<Disposable> disposables = new ArrayList<Disposable>();


	public void disposeAll() {
		for (Disposable d : disposables) {
			d.dispose();
		}
		// The list is emptied afterwards, so a later call disposes only handles added since.
		disposables.clear();
	}

}
