/*
 * Takes the friend check result and, on true, shows a caller notification. PushNotifier resolves
 * an action type from the message and builds the parameter map from the profile's JID and name
 * plus the stored content. The notification is then shown with the stored notify flag; on false
 * nothing happens.
 */
package app.chat;

import io.reactivex.functions.Consumer;

import chat.message.model.MessageItem;

import com.galtavik.happy.model.UserProfile;

import java.util.Map;

public final class StatusToggleConsumer implements Consumer<Boolean> {
    public final app.chat.PushNotifier manager;
    public final UserProfile profile;
    public final MessageItem message;
    public final String content;
    public final boolean notify;

    public StatusToggleConsumer(app.chat.PushNotifier manager, UserProfile profile, MessageItem message, String content, boolean notify) {
        this.manager = manager;
        this.profile = profile;
        this.message = message;
        this.content = content;
        this.notify = notify;
    }

    @Override
    public final void accept(Boolean isFriend) {
        app.chat.PushNotifier h = manager;
        // isFriend is auto-unboxed, so a null would throw here; FriendCheckSubscriber emits only
        // TRUE or FALSE.
        if (isFriend) {
            UserProfile caller = profile;
            MessageItem message = this.message;
            String context = content;
            boolean notify = this.notify;
            String jid = caller.getJId();
            String name = caller.getName();
            String actionType = h.resolveActionType(message);
            Map<String,String> params = h.buildCallerParams(jid, name, actionType, context);
            h.showNotification(params, notify);
        }
    }
}
