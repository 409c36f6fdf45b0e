package com.taltevel.ads.internal.track.business;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Key names of the SDK's tracking records. */
public interface JSONConstants {
}
