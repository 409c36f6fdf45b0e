package com.taltevel.ads.internal;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. The size asked for an express or banner ad. */
public class AdSize {
}
