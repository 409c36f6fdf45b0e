package com.taltevel.ads.internal.b;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public class FilterConfig {
    public boolean filterEnabled;
}
