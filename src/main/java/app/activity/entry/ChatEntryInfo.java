/*
 * Copies the chat entry's icon URL and tip text; resp.chatEntryInfo must be non-null or the
 * constructor throws.
 */
package app.activity.entry;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class ChatEntryInfo {
    public String iconUrl;
    public String description;

    public ChatEntryInfo(VCProto.ActivityResponse resp) {
        VCProto.ChatEntryInfo chatEntryInfo = resp.chatEntryInfo;
        iconUrl = chatEntryInfo.entryIcon;
        description = chatEntryInfo.entryTip;
    }
}
