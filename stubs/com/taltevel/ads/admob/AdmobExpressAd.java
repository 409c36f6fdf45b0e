package com.taltevel.ads.admob;

import com.taltevel.ads.ext.VNativeAdController;
import com.taltevel.ads.formats.AdEventData;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public class AdmobExpressAd {
    public static class AdmobExpressController implements VNativeAdController {
        @Override
        public void onResume(AdEventData ad) {
        }

        @Override
        public void onPause(AdEventData ad) {
        }
    }
}
