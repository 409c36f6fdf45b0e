package com.taltevel.ads.internal.config;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. One ad page's settings; refreshInterval is in seconds. */
public class AdPageConfig {
    public int refreshInterval;
}
