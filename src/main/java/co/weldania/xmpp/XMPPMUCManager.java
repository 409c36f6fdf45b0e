package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * Group rooms (XEP-0045): each room's thread is stored under the room's jid, and the occupants seen in a room
 * (XMPPChatParticipantListener) are looked up from their room jid to their own jid.
 */
public class XMPPMUCManager {

    private final Map<String, String> userLookup = new ConcurrentHashMap<>();

    public Thread threadForRoomID(String roomID) {
        return DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, roomID);
    }

    /** Remembers that the occupant roomJid (room@service/nick) of the chat is the user userJid. */
    public void addUserToLookup(MultiUserChat chat, String roomJid, String userJid) {
        userLookup.put(roomJid, userJid);
    }
}
