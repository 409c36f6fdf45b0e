package chat.cache;

import i.b.d0.b_2;

import java.util.ArrayList;

public class DisposableList {

	public ArrayList<b_2> disposables = new ArrayList<b_2>();


	public void disposeAll() {
		for (b_2 d : disposables) {
			d.dispose();
		}
		// Emptying the list after disposing means a second call disposes nothing twice.
		disposables.clear();
	}

}
