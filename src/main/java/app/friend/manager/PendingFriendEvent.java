/*
 * Holds a chat event together with its peer jid and text action as plain public fields, filled in
 * by the constructor.
 */
package app.friend.manager;

import app.chat.event.ChatEvent;

public class PendingFriendEvent {

    public ChatEvent event;
    public String peerJid;
    public String textAction;

    public PendingFriendEvent(ChatEvent event, String peerJid, String textAction) {
        this.event = event;
        this.peerJid = peerJid;
        this.textAction = textAction;
    }
}
