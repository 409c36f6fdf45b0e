/*
 * flatMap step for a queued video-sourced event. It takes the Thread loaded for the peer and
 * returns sendPlainText's stream for the queued event's text, whose items reach ResultObserver.
 * Only events that passed handleEvent's message, peer and text checks are queued.
 */
package app.chat.autoreply;

import io.reactivex.functions.Function;

import app.chat.message.ChatManager;
import app.friend.manager.PendingFriendEvent;

public final class ThreadMessageFunction implements Function {
    public final PendingFriendEvent pending;

    @Override
    public final Object apply(Object obj) {
        PendingFriendEvent pendingFriendEvent = this.pending;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        return ChatManager.getInstance().getMessageSender().sendPlainText(thread, pendingFriendEvent.event.message.getTextString());
    }

    public ThreadMessageFunction(PendingFriendEvent pendingFriendEvent) {
        this.pending = pendingFriendEvent;
    }
}
