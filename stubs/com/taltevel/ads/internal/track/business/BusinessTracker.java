package com.taltevel.ads.internal.track.business;

import android.util.Log;

import java.util.Map;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Business records go to the log. */
public class BusinessTracker {
    public static void track(String category, Map<String, String> values) {
        Log.d("BusinessTracker", category + " " + values);
    }
}
