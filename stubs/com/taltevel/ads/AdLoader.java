package com.taltevel.ads;

import android.content.Context;

import com.taltevel.ads.formats.AdEventData;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public class AdLoader {
    public static AdEventData getAd(Context context, int pageId) {
        return null;
    }
}
