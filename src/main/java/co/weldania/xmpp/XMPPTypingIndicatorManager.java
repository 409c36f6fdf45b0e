package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;

import app.chat.ApiClient2;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.constant.ChatFlags;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;

public class XMPPTypingIndicatorManager {
    /**
     * A placeholder hold all the thread user's typing state.
     * The key is the thread's id, the value maps each typing user's id to the user's name.
     */
    private HashMap<String, HashMap<String, String>> typing = new HashMap<>();

    /**
     * Combines the name of users who is typing in the thread which is the same as the parameter
     * @param thread the thread where we want to get the typing users name
     */
    private String notificationForThread(Thread thread) {
        String notification = "";

        // If there are no bodies in this field - no one is typing
        HashMap<String, String> bodies = typing.get(thread.getEntityID());
        // A null return means nobody is typing.
        if(bodies == null || bodies.keySet().size() == 0) {
            return null;
        }

        int flags = ChatFlags.flags;
        // Threads of type 2 get an empty string instead of names, so callers can tell them apart
        // from the null "nobody typing" result.
        if(thread.typeIs(2)) {
            return notification;
        }

        // Otherwise, show who is typing
        for(String userText : bodies.keySet()) {
            notification = notification + bodies.get(userText) + ", ";
        }

        // Drops the trailing ", ". For example, names X and Y give "X, Y".
        if(notification.length() >= 2) {
            notification = notification.substring(0, notification.length() - 2);
        }

        return notification;
    }

    public void handleMessage(Message message, User user){
        // Precondition: the message carries a chat-state extension, otherwise getChatState throws.
        ChatStateExtension chatStateExtension = (ChatStateExtension) message.getExtension("http://jabber.org/protocol/chatstates");

        ChatState state = chatStateExtension.getChatState();

        Thread thread = null;
        thread = (Thread) DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, message.getFrom().asBareJid().toString());
        // The user's own states and unknown threads leave the map unchanged. The event is still
        // published, with a thread that may be null.
        if(user != null && !user.equals(ApiClient2.currentUser()) && thread != null) {
            setTyping(thread, user, state.equals(ChatState.composing));
        }

        PublishSubject<ChatEvent> events = ApiClient2.events().source();
        if(thread != null) {
            notificationForThread(thread);
        }
        ChatEvent event = new ChatEvent(ChatEventType.TypingStateChanged);
        event.thread = thread;
        events.onNext(event);
    }

    /**
     * Set a typing notification for a user
     * @param thread the thread the user is typing in
     */
    private void setTyping(Thread thread, User user, boolean state) {

        // Get the typing placeholder for this thread
        HashMap<String, String> bodies = typing.get(thread.getEntityID());
        if(bodies == null) {
            bodies = new HashMap<String, String>();
            typing.put(thread.getEntityID(), bodies);
        }

        // Any state other than composing, such as paused, removes the user.
        if (state) {
            bodies.put(user.getEntityID(), user.getName());
        } else {
            bodies.remove(user.getEntityID());
        }
    }
}
