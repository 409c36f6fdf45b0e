package app.chat.autoreply;

import app.chat.message.ChatManager;
import chat.event.ChatEvent;

public final class ThreadTextFunction implements i.b.f0.g_2 {
    public final ChatEvent event;

    @Override
    public final Object apply(Object obj) {
        ChatEvent chatEvent = this.event;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        return ChatManager.getInstance().getMessageSender().sendPlainText(thread, chatEvent.message.getTextString());
    }

    public ThreadTextFunction(ChatEvent chatEvent) {
        this.event = chatEvent;
    }
}
