package com.galtavik.happy.utility;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Screen sizes in pixels, dp conversion, and the push topic every install subscribes to.
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        return AppUtils.dipToPx(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth() {
        return AppUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return UIHelper.getScreenHeight();
    }

    /** One topic for the whole app, named by its package, so a topic message reaches every install. */
    public static String getPushTopic() {
        return AppGlobals.getContext().getPackageName();
    }
}
