/*
 * Loads one batch of a thread's messages for an Observable. In subscribe it asks for messages of
 * thread relative to message with a count of 30, turns each into a MessageItem, sorts them oldest
 * first, emits the list once and completes. Any exception is printed and replaced by an empty list
 * followed by onComplete, so subscribers never receive onError.
 */
package app.chat.message;

import chat.message.model.MessageItem;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import app.chat.ApiClient2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadMessagesSingle
        implements ObservableOnSubscribe<List<MessageItem>> {
    @Override
    public void subscribe(ObservableEmitter<List<MessageItem>> callback) {
        try {
            // blockingGet holds the subscribing thread until the load ends.
            List<Message> list = ApiClient2.threads().
                    loadMoreMessagesForThread(message, 30, thread).blockingGet();
            List<MessageItem> items = MessageConverter.convertAll(converter, list);
            // MessageDateComparator puts earlier dates first.
            Collections.sort(items, new MessageDateComparator(converter));
            callback.onNext(items);
            callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onNext(new ArrayList<MessageItem>());
            callback.onComplete();
        }
    }

    public LoadMessagesSingle(final MessageConverter converter, Message message, Thread thread) {
        this.converter = converter;
        this.message = message;
        this.thread = thread;
    }

    /**
     * These are set once in the constructor and read on every subscription, so each subscribe
     * repeats the same load.
     */
    public final MessageConverter converter;
    public final Message message;
    public final Thread thread;
}
