/*
 * Emits one Boolean and completes, telling a later step whether to notify. The result is false
 * only for the missed-call action when the message, its inner message or its sender is missing, or
 * the sender's entity ID is not a friend. Any other action yields true, and StatusToggleConsumer
 * acts only on true.
 */
package app.chat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import chat.message.model.MessageItem;

import com.galtavik.happy.utility.UIHelper;


public final class FriendCheckSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String action;
    public final MessageItem message;

    public FriendCheckSubscriber(String action, MessageItem message) {
        this.action = action;
        this.message = message;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        String action = this.action;
        MessageItem message = this.message;

        if (TextUtils.equals(action, NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString()) &&
                (message == null || message.getMessage() == null || message.getMessage().getSender() == null
                        || !UIHelper.isFriend(message.getMessage().getSender().getEntityID()))) {
            emitter.onNext(Boolean.FALSE);
        } else {
            emitter.onNext(Boolean.TRUE);
        }
        emitter.onComplete();
    }
}
