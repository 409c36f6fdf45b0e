/*
 * Takes each ThreadItem from the hub's new-thread stream on the main thread and calls
 * onThreadAdded on every listener in the owner's list, in list order.
 */
package app.chat.conversation;

import app.chat.model2.ThreadItem;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * 新会话添加的回调
 */
public final class ThreadAddedConsumer implements Consumer<ThreadItem> {

    public final ThreadEventHub owner;

    @Override
    public final void accept(ThreadItem it) {
        Iterator<ThreadListener> iterator = owner.listeners.iterator();
        // 该循环为从owner.listeners中取出每一个监听实例并调用接口的对应方法
        while (iterator.hasNext()) {
            iterator.next().onThreadAdded(it);
        }
    }

    public ThreadAddedConsumer(ThreadEventHub owner) {
        this.owner = owner;
    }
}
