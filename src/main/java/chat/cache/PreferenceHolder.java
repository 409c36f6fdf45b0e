package chat.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a context so that the shared preferences can be reached from static code.
 */
public class PreferenceHolder {

	public static final PreferenceHolder instance = new PreferenceHolder();

	public WeakReference<Context> contextRef;

	public SharedPreferences getPrefs() {

		// contextRef must be set first; if it is unset or the context was collected, this throws
		// NullPointerException.
		Context c = contextRef.get();

		return c.getSharedPreferences("chat_sdk_prefs", Context.MODE_PRIVATE);

	}

}
