/*
 * Turns a ThreadDetailsUpdated chat event into a ThreadItem by filling a fresh item from the
 * event's thread. The hub's update stream uses the shared INSTANCE.
 */
package app.chat.conversation;

import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;

import io.reactivex.functions.Function;

import app.chat.event.ChatEvent;

/**
 * 更新会话信息
 */
public final class ThreadDetailsMapper implements Function<ChatEvent, ThreadItem> {

    public ThreadDetailsMapper() {
    }

    @Override
    public final ThreadItem apply(ChatEvent event) {
        return ChatHelper.fillContactFromThread(event.thread, new ThreadItem());
    }

    public static final ThreadDetailsMapper INSTANCE = new ThreadDetailsMapper();
}
