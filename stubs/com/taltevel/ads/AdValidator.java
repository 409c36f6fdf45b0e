package com.taltevel.ads;

import com.taltevel.ads.formats.AdEventData;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. A missing or destroyed ad is invalid. */
public class AdValidator {
    public static boolean isInvalid(AdEventData ad) {
        return ad == null || ad.destroyed;
    }
}
