package com.taltevel.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad.
 * A request carries nothing; the context is the running application's.
 */
public class AdRequestFactory {

    public static AdRequestFactory create() {
        return new AdRequestFactory();
    }

    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Context getContext() {
        return getAppContext();
    }
}
