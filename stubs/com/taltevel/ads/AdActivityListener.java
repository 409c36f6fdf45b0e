package com.taltevel.ads;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public interface AdActivityListener {
    void onAdShown();

    void onAdClosed();
}
