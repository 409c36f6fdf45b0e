package com.taltevel.ads;

import android.content.Context;

import com.taltevel.ads.formats.AdEventData;
import com.taltevel.ads.internal.AdSize;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad.
 * Every load ends in onError, and getAds() is always empty.
 */
public class AdPlacement {
    public final int pageId;
    public AdSize expressAdSize;
    public AdSize bannerAdSize;
    public VNativeAdListener adEventListener;
    public AdLoadListener adLoadListener;

    public AdPlacement(int pageId) {
        this.pageId = pageId;
    }

    public boolean isLoadable() {
        return true;
    }

    public void load(AdRequestFactory request) {
        if (adLoadListener != null) {
            adLoadListener.onError(new AdException("no ad for page " + pageId));
        }
    }

    public List<AdEventData> getAds() {
        return Collections.emptyList();
    }

    public static class AdPlacementBuilder {
        public final AdPlacement placement;

        public AdPlacementBuilder(Context context, int pageId) {
            placement = new AdPlacement(pageId);
        }

        public AdPlacementBuilder setLoadListener(AdLoadListener listener) {
            placement.adLoadListener = listener;
            return this;
        }
    }
}
