/*
 * Turns a PrivateThreadAdded chat event into a ThreadItem by filling a fresh item from the event's
 * thread. The hub uses the shared INSTANCE in its new-thread stream.
 */
package app.chat.conversation;

import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;

import io.reactivex.functions.Function;

import app.chat.event.ChatEvent;

/**
 * 生成新创建的会话
 */
public final class PrivateThreadMapper implements Function<ChatEvent, ThreadItem> {

    public PrivateThreadMapper() {
    }

    @Override
    public final ThreadItem apply(ChatEvent event) {
        return ChatHelper.fillContactFromThread(event.thread, new ThreadItem());
    }

    public static final PrivateThreadMapper INSTANCE = new PrivateThreadMapper();
}
