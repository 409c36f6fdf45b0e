/*
 * Map step for a chat thread. It appends a local, already-read system message announcing the other
 * member by name and publishes a message-added event for it.
 */
package app.friends.request;

import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;

import org.joda.time.DateTime;

import java.util.UUID;
import io.reactivex.functions.Function;

public final class AcceptFriendMessageFunction implements Function {
    public static final AcceptFriendMessageFunction instance = new AcceptFriendMessageFunction();

    @Override
    public final Object apply(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        // A null thread, or one with no member other than the current user, is returned unchanged
        // with no message added.
        if (thread != null) {
            User user2 = null;
            // The first thread member who is not the current user
            for (User user22 : thread.getUsers()) {
                if (!TextUtils.equals(user22.getEntityID(), SessionManager.getCurrentJid())) {
                    user2 = user22;
                    break;
                }
            }
            if (user2 != null) {
                Message message = new Message();
                // The message is registered as an entity before its fields are set and it is
                // attached to the thread.
                DaoCore.createEntity(message);
                // The other member is set as the sender, so the notice shows on their side of the
                // conversation.
                message.setSender(user2);
                message.setStatus(2);
                // The accept_friend string is formatted with the other member's name.
                message.setTextString(MiApp.instance.getResources().getString(R.string.accept_friend, user2.getName()));
                message.setDelivered(0);
                message.setDate(new DateTime(System.currentTimeMillis()));
                // Each notice gets a fresh random UUID as its entity ID, so repeated calls add
                // separate messages.
                message.setEntityID(UUID.randomUUID().toString());
                message.setType(401);
                message.setIsRead(true);
                message.setValueForKey("acceptFriend", "text-action");
                thread.addMessage(message);
                // The event is built after addMessage, so it carries the thread the message now
                // belongs to.
                ChatEvent event = ChatEvent.messageAdded(message.getThread(), message);
                ApiClient2.events().source().onNext(event);
            }
            return thread;
        }
        return thread;
    }
}
