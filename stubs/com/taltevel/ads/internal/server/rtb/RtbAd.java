package com.taltevel.ads.internal.server.rtb;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. An RTB ad; none is ever served, so it has no ad-choices links. */
public class RtbAd {
    public String getAdChoicesIconUrl() {
        return null;
    }

    public String getAdChoicesUrl() {
        return null;
    }
}
