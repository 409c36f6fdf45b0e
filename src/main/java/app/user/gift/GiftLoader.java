package app.user.gift;

import android.view.ViewGroup;

import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.contract.ItemCountSource;
import app.activity.type.EntryType;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Shows the running gift activity's entry of the given type in a chat: the entry of the activity
 * the home screen loaded (ActivityChecker) is bound into the chat's container when it is ready and
 * not shown yet; the chat is told afterwards either way.
 */
public class GiftLoader {

    public void loadGift(String targetJid, EntryType type, ViewGroup container, Runnable onLoaded,
                         ItemCountSource view, LifecycleTransformer<?> untilDestroy) {
        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
        ActivityEntry entry = manager == null ? null : manager.getEntry(type);
        if (entry != null && canBind(entry)) {
            entry.bind(container, container, view);
        }
        onLoaded.run();
    }

    public boolean canBind(ActivityEntry entry) {
        return entry.isReady() && !entry.loaded;
    }
}
