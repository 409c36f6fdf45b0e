package com.taltevel.ads.formats;

import com.taltevel.ads.VNativeAdListener;
import com.taltevel.ads.ext.VNativeAdController;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. One loaded ad; none is ever made here. */
public class AdEventData {
    public int pageId;
    public int adSource;
    public long timeCost;
    public long timeInCache;
    public String unitId;
    public VNativeAdController controller;
    public VNativeAdListener adListener;
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
