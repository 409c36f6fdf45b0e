/*
 * Turns finished calls into chat messages. onCallEnded flags the current user for update. For
 * calls that were presented, it works out the other party and makes sure the current user has a
 * local User entity and a private thread whose entity ID is the peer's ID. It then appends a call
 * message built by newCallMessage, unless the call ended with reason "self_reject". Events go out
 * on ApiClient2's event source: messageAdded first, then privateThreadAdded for a newly created
 * thread or threadDetailsUpdated for an existing one.
 */
package co.weldania.xmpp.listeners;

import android.text.TextUtils;

import app.chat.constant.ChatFlags;
import app.chat.constant.EntityAware;
import app.chat.event.ChatEvent;

import app.chat.ApiClient2;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.xmpp.ICallManagerListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.joda.time.DateTime;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class XMPPCallManagerListener implements ICallManagerListener {

    /**
     * Creates and persists a call message whose sender is the given user and whose entity ID is a
     * random UUID. CANCEL maps to type 11, MISSED to 12, and any other status to 10. Only type 10
     * stores the duration as its text, and only type 12 is left unread. For example, a call with
     * another status lasting 42 gives type 10, text "42", marked read.
     */
    private Message newCallMessage(User peer, XMPPCallManager.CallStatus type, long duration) {
        Message message = new Message();
        DaoCore.createEntity(message);

        message.setSender(peer);

        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(String.valueOf(UUID.randomUUID().toString()));

        int messageType;
        switch (type) {
            case CANCEL: {
                messageType = 11;
            }
            break;
            case MISSED: {
                messageType = 12;
            }
            break;
            default: {
                messageType = 10;
            }
        }
        if (messageType != 12) {
            message.setIsRead(true);
        }
        message.setType(messageType);

        if (messageType == 10) {
            message.setText(String.valueOf(duration));
        }

        return message;
    }

    @Override
    public void onCallEnded(XMPPCallManager.CallStatus type, String callerID, String calleeID,
                            long duration, String reason, boolean presented) {

        // This runs before the presented check, so every ended call flags the current user for
        // refresh.
        ApiClient2.userService().setCurrentUserNeedUpdate(true);
        // A call that was never presented creates no thread and no message.
        if (!presented) {
            return;
        }

        User self = ApiClient2.currentUser();
        if (self == null) return;
        String selfID = self.getEntityID();
        // The peer is whichever party is not the current user. For example, caller A with callee
        // self gives A; any callee other than self is taken as the peer.
        String peerID = TextUtils.equals(calleeID, selfID) ? callerID : calleeID;

        List<User> users = new ArrayList();

        // A peer with no stored entity stays null, and the check below then records nothing.
        User peer = DaoCore.fetchEntityWithEntityID(User.class, peerID);

        // Fetch the current user, creating a local entity if none is stored yet
        String currentUserEntityID = ApiClient2.auth().getCurrentUserEntityID();
        EntityAware entity = DaoCore.fetchEntityWithEntityID(User.class, currentUserEntityID);
        // With no stored entity for the current user, one is created under that ID so the thread
        // can list both participants.
        if (entity == null) {
            EntityAware newEntity = DaoCore.getEntityForClass(User.class);
            if (currentUserEntityID instanceof String) {
                newEntity.setEntityID(currentUserEntityID);
            } else {
                newEntity.setEntityID(currentUserEntityID.toString());
                Timber.e("ERROR!!! The entity must always be a string", new Object[0]);
            }
            entity = DaoCore.createEntity(newEntity);
        }
        User User = (User) entity;

        if (peer != null && User != null) {
            users.add(peer);
            users.add(User);

            // The thread is looked up by the peer's ID, so each peer has at most one such thread
            // found here.
            co.weldania.core.dao.Thread thread1 = DaoCore.fetchEntityWithProperty(co.weldania.core.dao.Thread.class, ThreadDao.Properties.EntityID, peerID);
            boolean creatingThread = true;
            if (thread1 == null) {
                thread1 = (co.weldania.core.dao.Thread) DaoCore.getEntityForClass(co.weldania.core.dao.Thread.class);
                DaoCore.createEntity(thread1);
                thread1.setEntityID(peerID);
                thread1.setCreatorEntityId(ApiClient2.currentUser().getEntityID());
                thread1.setCreationDate(new Date());
                int baseType = ChatFlags.flags;
                thread1.setType(2);
                try {
                    // If adding the participants throws, the method returns without adding a
                    // message or publishing any event.
                    thread1.addUsers(users);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                creatingThread = false;
            }

            if (!TextUtils.equals(reason, "self_reject")) {
                // The sender is the caller, looked up by callerID, so on calls placed by the
                // current user the message shows them as sender.
                Message callMessage = this.newCallMessage(DaoCore.fetchEntityWithEntityID(User.class, callerID), type, duration);
                thread1.addMessage(callMessage);
                ChatEvent event = ChatEvent.messageAdded(callMessage.getThread(), callMessage);
                ApiClient2.events().source().onNext(event);
                // creatingThread tells listeners whether a new private thread appeared or an
                // existing one changed.
                if (creatingThread) {
                    ApiClient2.events().source().onNext(ChatEvent.privateThreadAdded(thread1));
                } else {
                    ApiClient2.events().source().onNext(ChatEvent.threadDetailsUpdated(thread1));
                }
            }
        }

    }

}
