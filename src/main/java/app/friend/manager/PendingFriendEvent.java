package app.friend.manager;

import f.a.a.e.e_2;

/**
 * Holds one friend event with its peer jid and action, as given.
 */
public class PendingFriendEvent {

    public e_2 event;
    public String peerJid;
    public String textAction;

    public PendingFriendEvent(e_2 event, String peerJid, String textAction) {
        this.event = event;
        this.peerJid = peerJid;
        this.textAction = textAction;
    }
}
