package com.taltevel.ads.ext;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Makes the loaders of one ad network. */
public interface AdNetworkAdapterCreator {
}
