/*
 * Wraps an ActivityResponse's main and chat entries, records whether each was present, and exposes
 * them through the display and entry providers.
 */
package app.activity.entry;

import app.activity.config.ActivityStatus;
import app.activity.config.DisplayProvider;
import app.activity.config.EntryProvider;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class ActivityEntries extends ActivityStatus implements DisplayProvider, EntryProvider {
    public boolean hasMainEntry = false;
    public boolean hasChatEntry = false;

    public MainEntryInfo mainEntry = null;
    public ChatEntryInfo chatEntry = null;

    public ActivityEntries(VCProto.ActivityResponse resp) {
        super(resp);
        // The presence flags come from null checks on the response; isDisplayed reports the main
        // entry and isEnabled the chat entry.
        hasMainEntry = resp.mainEntryInfo != null;
        hasChatEntry = resp.chatEntryInfo != null;
        mainEntry = new MainEntryInfo(resp);
        chatEntry = new ChatEntryInfo(resp);

    }

    @Override
    public boolean isEnabled() {
        return hasChatEntry;
    }

    @Override
    public ChatEntryInfo getEntry() {
        return chatEntry;
    }

    @Override
    public MainEntryInfo getDisplayInfo() {
        return mainEntry;
    }

    @Override
    public boolean isDisplayed() {
        return hasMainEntry;
    }
}
