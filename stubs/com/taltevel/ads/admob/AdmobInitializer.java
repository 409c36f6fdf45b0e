package com.taltevel.ads.admob;

import android.content.Context;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. AdMob is not started. */
public class AdmobInitializer {
    public static void init(Context context) {
    }
}
