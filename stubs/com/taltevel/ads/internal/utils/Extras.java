package com.taltevel.ads.internal.utils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Hands objects to the SDK's activities within the process. */
public class Extras {
    public static class ExtrasStore extends HashMap<String, Object> {
        public static final ExtrasStore INSTANCE = new ExtrasStore();
        public static final Map<String, Object> callbacks = new HashMap<>();
    }
}
