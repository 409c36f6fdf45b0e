package com.galtavik.happy.support.mvvm.utility;

import android.content.res.Resources;

/**
 * Image sizes used when binding thumbnails.
 */
public class ImageHelper {

    /** Side of a sticker/filter thumbnail, in dp. */
    private static final int FILTER_ITEM_DP = 64;

    /** The pixel size a filter item's thumbnail is decoded at. */
    public static int getFilterItemSize() {
        return Math.round(FILTER_ITEM_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
