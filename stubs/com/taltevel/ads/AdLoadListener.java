package com.taltevel.ads;

import com.taltevel.ads.formats.AdEventData;

import java.util.List;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public interface AdLoadListener {
    void onError(AdException exception);

    void onAdLoaded(List<AdEventData> adEventDataList);
}
