/*
 * Takes each ThreadItem from the hub's thread-update stream on the main thread and calls
 * onThreadUpdated on each listener in the owner's list, in list order.
 */
package app.chat.conversation;

import app.chat.model2.ThreadItem;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * 更新会话的回调
 */
public final class ThreadUpdatedConsumer implements Consumer<ThreadItem> {

    public final ThreadEventHub owner;

    @Override
    public final void accept(ThreadItem it) {
        Iterator<ThreadListener> iterator = owner.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onThreadUpdated(it);
        }

    }

    public ThreadUpdatedConsumer(ThreadEventHub owner) {
        this.owner = owner;
    }
}
