package com.taltevel.ads.internal.f;

import android.content.Context;

import java.util.List;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. No ad install list is fetched, so data and packageNames stay null. */
public class InstallCache {
    public static InstallCache instance;

    public Object data;
    public List<String> packageNames;

    public InstallCache(Context context) {
    }
}
