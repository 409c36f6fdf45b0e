/*
 * Maps a list entry to a new ListEntry in the idle presence state, carrying the user loaded by the
 * entry's jid; the dialog argument is not stored.
 */
package app.videocall.ui;

import app.chat.model3.PresenceState;
import app.goddess.list.ListEntry;

import app.chat.ApiClient2;

import io.reactivex.functions.Function;

public class ChatItemMapper implements Function<ListEntry, Object> {
    public ChatItemMapper(CloudAnchorsDialog dialog) {
    }

    @Override
    public Object apply(ListEntry t) throws Exception {
        String jid = t.jid;
        return new ListEntry(PresenceState.idle, ApiClient2.core().loadUserFromJid(jid), jid);
    }
}
