package app.view.size;

import app.util2.AppUtils;

/**
 * The shared height of a user row in the plain lists (recent rechargers, video history), so every
 * row keeps the same size.
 */
public class ItemSizeHelper {
    private static final ItemSizeHelper INSTANCE = new ItemSizeHelper();
    private static final int ITEM_HEIGHT_DP = 80;

    public static ItemSizeHelper getInstance() {
        return INSTANCE;
    }

    public int getItemHeight() {
        return AppUtils.dipToPx(ITEM_HEIGHT_DP);
    }
}
