package com.taltevel.ads.admob;

import com.taltevel.ads.ext.AdNetworkAdapterCreator;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public class AdmobAdapterCreator implements AdNetworkAdapterCreator {
}
