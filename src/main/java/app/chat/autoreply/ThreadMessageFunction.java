package app.chat.autoreply;

import app.chat.message.ChatManager;
import app.friend.manager.PendingFriendEvent;

public final class ThreadMessageFunction implements i.b.f0.g_2 {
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
