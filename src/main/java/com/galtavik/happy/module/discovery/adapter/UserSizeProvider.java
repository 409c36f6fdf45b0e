/*
 * Works out pixel sizes for discovery cards in two- or three-column grids from the screen width
 * and a divider dimension. Each size is computed on its first request and cached in a static field
 * for the rest of the process. Each height is its width times 1.33, truncated. The single instance
 * is created lazily through getInstance.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.res.Resources;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.EscapeProguard;

public class UserSizeProvider implements EscapeProguard {
    private static final float ASPECT_RATIO = 1.33f;
    private static UserSizeProvider sInstance = null;

    /**
     * A value of -1 means the size has not been computed yet; each getter fills its own field on
     * its first call.
     */
    private static int USER_ITEM_WIDTH = -1;
    private static int USER_ITEM_HEIGHT = -1;
    private static int USER_ITEM_WIDTH_WITH_3SPAN = -1;
    private static int USER_ITEM_HEIGHT_WITH_3SPAN = -1;

    public static UserSizeProvider getInstance() {
        if (sInstance == null) {
            synchronized (UserSizeProvider.class) {
                if (sInstance == null) {
                    sInstance = new UserSizeProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * 用户Item的宽度
     */
    public int computerUserItemPhotoWidth() {
        // Two columns share the screen width minus one divider. For example, 1080 px with a 12 px
        // divider gives (1080 - 12) / 2 = 534.
        if (USER_ITEM_WIDTH < 0) {
            Resources resources = MiApp.instance.getResources();
            int itemInterval = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            int appendWidth = 0;
            USER_ITEM_WIDTH = (resources.getDisplayMetrics().widthPixels + appendWidth - itemInterval) / 2;
        }
        return USER_ITEM_WIDTH;
    }

    /**
     * 用户Item的高度
     */
    public int computerUserItemPhotoHeight() {
        if (USER_ITEM_HEIGHT < 0) {
            // With a 534 px width, (int)(534 * 1.33) = (int) 710.22 = 710.
            USER_ITEM_HEIGHT = (int) (computerUserItemPhotoWidth() * ASPECT_RATIO);
        }
        return USER_ITEM_HEIGHT;
    }

    /**
     * 用户Item的宽度
     */
    public int computerUserItemPhotoWidthWith3Span() {
        if (USER_ITEM_WIDTH_WITH_3SPAN < 0) {
            Resources resources = MiApp.instance.getResources();
            int itemInterval = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            int appendWidth = 0;
            // Three columns divide the width after subtracting a single divider. For example,
            // (1080 - 12) / 3 = 356.
            USER_ITEM_WIDTH_WITH_3SPAN = (resources.getDisplayMetrics().widthPixels + appendWidth - itemInterval) / 3;
        }
        return USER_ITEM_WIDTH_WITH_3SPAN;
    }

    /**
     * 用户Item的高度
     */
    public int computerUserItemPhotoHeightWith3Span() {
        if (USER_ITEM_HEIGHT_WITH_3SPAN < 0) {
            // For a 356 px width, (int)(356 * 1.33) = (int) 473.48 = 473.
            USER_ITEM_HEIGHT_WITH_3SPAN = (int) (computerUserItemPhotoWidthWith3Span() * ASPECT_RATIO);
        }
        return USER_ITEM_HEIGHT_WITH_3SPAN;
    }
}
