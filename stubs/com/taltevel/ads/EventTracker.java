package com.taltevel.ads;

import android.util.Log;

import java.util.Map;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Events go to the log. */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, Map<String, String> values) {
        Log.d("EventTracker", event + " " + values);
    }
}
