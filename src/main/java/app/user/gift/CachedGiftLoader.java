package app.user.gift;

import app.activity.config.ActivityEntry;

/**
 * The chat screen's loader: the activity's entry is shared by every chat, so an entry already
 * shown in an earlier chat is bound again in this one.
 */
public class CachedGiftLoader extends GiftLoader {

    @Override
    public boolean canBind(ActivityEntry entry) {
        return entry.isReady();
    }
}
