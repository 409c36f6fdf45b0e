/*
 * Map step for a chat thread. It adds a local, read system message with the fixed friend_accepted
 * text and then publishes a message-added event.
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

public final class FriendAcceptedMessageFunction implements Function {
    public static final FriendAcceptedMessageFunction instance = new FriendAcceptedMessageFunction();

    @Override
    public final Object apply(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        // A null thread, or one whose only members are the current user, passes through with no
        // message.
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
                // The entity is created first, and the message is added to the thread only after
                // all its fields are set.
                DaoCore.createEntity(message);
                message.setSender(user2);
                message.setStatus(2);
                // Unlike AcceptFriendMessageFunction, the text is not formatted with the other
                // member's name.
                message.setTextString(MiApp.instance.getResources().getString(R.string.friend_accepted));
                message.setDelivered(0);
                message.setDate(new DateTime(System.currentTimeMillis()));
                message.setEntityID(UUID.randomUUID().toString());
                message.setType(401);
                message.setIsRead(true);
                message.setValueForKey("acceptFriend", "text-action");
                // addMessage comes before the event so that message.getThread() is set when the
                // event is built.
                thread.addMessage(message);
                ChatEvent event = ChatEvent.messageAdded(message.getThread(), message);
                ApiClient2.events().source().onNext(event);
            }
            return thread;
        }
        return thread;
    }
}
