package com.taltevel.ads.ext;

import android.content.Context;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. An ad network extension. */
public interface IVirgoExt {
    void init(Context context);

    int[] supportedSources();

    AdNetworkAdapterCreator getAdNetworkAdapterCreator(int source);

    VNativeAdController getVNativeAdController(int source);
}
