package com.taltevel.ads;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
