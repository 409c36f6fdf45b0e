/*
 * Activity that takes a Callback stored in Extras.ExtrasStore.callbacks under a fixed key and
 * keeps it for its lifetime. It closes itself when no Callback is there, and it clears that key on
 * creation and again on destruction.
 */
package com.taltevel.ads.internal.utils;

import android.app.Activity;
import android.os.Bundle;

public class AdSupporyActivity extends Activity {
	
    private static  String callbackKey = "callback";

    
	private Callback callback;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Object cb =   Extras.ExtrasStore.callbacks.get(callbackKey);
		if (cb != null && cb instanceof Callback) {
			callback = (Callback) cb;
		} else {
			finish();
		}
		// The entry is removed even after a successful lookup, so a later launch finds no callback
		// unless the store is filled again first.
		Extras.ExtrasStore.callbacks.remove(callbackKey);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Extras.ExtrasStore.callbacks.remove(callbackKey);
		
	}
	
	
	public interface Callback {
		
	}
}
