package app.goddess.list;

import app.chat.model3.PresenceState;

import co.weldania.core.dao.User;

/**
 * One anchor card of a list: the user loaded for a jid (may be null), its presence and the charms
 * and call price shown on the card. The jid is the entry's id.
 */
public class ListEntry {
    public final String id;
    public final String jid;
    public final User user;
    public final PresenceState status;
    public final String statusText;
    public int charms;
    public int price;

    public ListEntry(PresenceState status, User user) {
        this(status, user, user != null ? user.getEntityID() : null);
    }

    public ListEntry(PresenceState status, User user, String jid) {
        this.id = jid;
        this.jid = jid;
        this.user = user;
        this.status = status;
        this.statusText = status != null ? status.name() : null;
    }
}
