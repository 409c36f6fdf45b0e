package com.taltevel.ads.ext;

import com.taltevel.ads.formats.AdEventData;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Follows the shown ad's screen. */
public interface VNativeAdController {
    void onResume(AdEventData ad);

    void onPause(AdEventData ad);
}
