package com.taltevel.ads.internal.provider;

import android.content.Context;

import com.taltevel.ads.internal.b.FilterConfig;
import com.taltevel.ads.internal.config.AdPageConfig;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. No ad config is fetched, so there is no page or filter config. */
public class AdConfigProvider {
    private static AdConfigProvider instance;

    public boolean installFilterEnabled;

    public static synchronized AdConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigProvider();
        }
        return instance;
    }

    public AdPageConfig getPageConfig(int pageId) {
        return null;
    }

    public FilterConfig getFilterConfig() {
        return null;
    }
}
