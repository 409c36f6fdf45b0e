/*
 * flatMap step for detail-sourced sends in AutoReplyHandler: it casts the incoming value to the
 * loaded Thread and returns sendPlainText's stream for the event's text, which handleEvent has
 * already checked is non-empty.
 */
package app.chat.autoreply;

import io.reactivex.functions.Function;

import app.chat.message.ChatManager;
import app.chat.event.ChatEvent;

public final class ThreadTextFunctionAlt implements Function {
    public final ChatEvent event;

    @Override
    public final Object apply(Object obj) {
        ChatEvent chatEvent = this.event;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        return ChatManager.getInstance().getMessageSender().sendPlainText(thread, chatEvent.message.getTextString());
    }

    public ThreadTextFunctionAlt(ChatEvent chatEvent) {
        this.event = chatEvent;
    }
}
