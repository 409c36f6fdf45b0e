package app.goddess;

import app.chat.model3.PresenceState;

import co.weldania.core.dao.User;

/**
 * One card of the goddess wall: the host's presence, profile, jid and wall price.
 */
public class GoddessItem {
    public final PresenceState status;
    public final User user;
    public final String jid;
    public final int price;

    public GoddessItem(PresenceState status, User user, String jid, int price) {
        this.status = status;
        this.user = user;
        this.jid = jid;
        this.price = price;
    }
}
