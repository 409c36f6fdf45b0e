package com.taltevel.ads.internal.c;

import org.virgo.volley.toolbox.ImageListeners;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Ad images cannot be fetched: every load ends in the listener's error. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageListeners.ImageListener listener) {
        listener.onError();
    }
}
