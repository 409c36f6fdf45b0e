package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Preferences of this process. */
public class MultiProcessPrefs {
    private static final MultiProcessPrefs INSTANCE = new MultiProcessPrefs();

    public static MultiProcessPrefs getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
