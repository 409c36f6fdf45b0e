/*
 * Holds process-wide static state for activity entries: the display type last set by the dialog
 * and the current entry manager; hasEntry is true only when that manager exists and reports a
 * ready entry of the given type.
 */
package app.activity.dialog;

import app.activity.config.ActivityEntryManager;
import app.activity.type.EntryType;

public class ActivityEntry {
    public static int displayType;

    public static ActivityEntryManager currentManager;

    public static boolean hasEntry(EntryType entryType) {
        if (currentManager != null
                && currentManager.getEntry(entryType) != null
                && currentManager.getEntry(entryType).isReady()) {
            return true;
        }
        return false;
    }
}
