package com.taltevel.ads.internal.track.business;

import org.json.JSONObject;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. No ad click is ever recorded, so no install has a record. */
public class AdInstallCache {
    public static JSONObject getRecord(String packageName) {
        return null;
    }
}
