package com.taltevel.ads;

import com.taltevel.ads.formats.AdEventData;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public interface VNativeAdListener {
    void onVNativeAdImpression(AdEventData vNativeAd);

    void onVNativeAdClick(AdEventData vNativeAd);
}
