/*
 * Carries one chat notification: a fixed type plus whichever payload fields that type uses, with
 * the rest left null. The constructors fill thread, message, user or the user-info result in set
 * combinations, and the static factories pick the type for common cases. The trumpet, ranking and
 * presence fields are set by no constructor, so they must be assigned directly on the public
 * fields. ChatEventTypeFilter and EventTypesMatcher select events by type, and ChatEventFlagFilter
 * selects them by thread type.
 */
package app.chat.event;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import app.chat.model3.ContactInfo;
import app.chat.model3.IqResult;
import app.chat.model3.PresenceInfo;
import app.chat.model3.UserRole;

public class ChatEvent {

    /**
     * Every constructor sets this final field, so it is the one field a filter can always read.
     */
    public final ChatEventType type;
    /**
     * This is null for user-meta, user-info and type-only events, and ChatEventFlagFilter rejects
     * any event with a null thread.
     */
    public co.weldania.core.dao.Thread thread;
    public Message message;
    public User user;

    /** The result of a user-info query. */
    public IqResult userInfo;
    /** A trumpet (gift broadcast): name = sender, phone = receiver, email = gift thumbnail. */
    public ContactInfo contactInfo;
    /** A ranking notice (RankingNotify). */
    public UserRole ranking;
    /** An anchor's new presence (AnchorStatusNotify). */
    public PresenceInfo presenceInfo;

    public ChatEvent(ChatEventType type) {
        this.type = type;
    }

    public ChatEvent(ChatEventType mType, co.weldania.core.dao.Thread thread) {
        type = mType;
        this.thread = thread;

        this.message = null;
        this.user = null;
    }

    public ChatEvent(ChatEventType mType, co.weldania.core.dao.Thread thread, Message message) {
        type = mType;
        this.thread = thread;
        this.message = message;
        this.user = null;
    }

    public ChatEvent(ChatEventType mType, co.weldania.core.dao.Thread thread, Message message, User user) {
        type = mType;
        this.thread = thread;
        this.message = message;
        this.user = user;
    }

    /**
     * A user-info reply carries the queried user and the result, but no thread or message.
     */
    public ChatEvent(ChatEventType mType, IqResult iqResult,  User user) {
        type = mType;
        this.thread = null;
        this.message =null;
        this.user = user;
        this.userInfo = iqResult;
    }

    public static ChatEvent threadDetailsUpdated(co.weldania.core.dao.Thread thread) {
        return new ChatEvent(ChatEventType.ThreadDetailsUpdated, thread);
    }

    public static ChatEvent privateThreadAdded(co.weldania.core.dao.Thread thread) {
        return new ChatEvent(ChatEventType.PrivateThreadAdded, thread);
    }

    /**
     * This alias always yields PrivateThreadAdded, never PublicThreadAdded.
     */
    public static ChatEvent threadAdded(co.weldania.core.dao.Thread thread) {
        return privateThreadAdded(thread);
    }

    /**
     * This alias yields ThreadDetailsUpdated.
     */
    public static ChatEvent threadUpdated(co.weldania.core.dao.Thread thread) {
        return threadDetailsUpdated(thread);
    }

    public static ChatEvent messageAdded(co.weldania.core.dao.Thread thread, Message message) {
        return new ChatEvent(ChatEventType.MessageAdded, thread, message);
    }

    public static ChatEvent userMetaUpdated(User user){
        // The null thread means thread-type filters never pass this event.
        return new ChatEvent(ChatEventType.UserMetaUpdated, null, null, user);
    }

    public static ChatEvent firstLogin(boolean first) { return new ChatEvent(ChatEventType.FirstLogin, first);}

    public ChatEvent(ChatEventType mType, boolean first){
        type = mType;
    }
}
