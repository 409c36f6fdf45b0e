/*
 * Performs the same load as LoadMessagesSingle, with one more step. Before sorting, items sent by
 * senderId that are still Sending are turned into SendFailed, and the messages are saved back. It
 * emits one list and completes; on any exception it prints the trace and emits an empty list
 * instead of calling onError.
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

public class LoadMessagesWithFailuresSingle
        implements ObservableOnSubscribe<List<MessageItem>> {
    @Override
    public void subscribe(ObservableEmitter<List<MessageItem>> callback) {
        try {
            List<Message> list = ApiClient2.threads().
                    loadMoreMessagesForThread(message, 30, thread).blockingGet();
            List<MessageItem> items = MessageConverter.convertAll(converter, list);
            // Runs on the unsorted items; markSendFailed returns at once when the batch is empty
            // or senderId is null. Example: a batch with two own items, one Sending and one in
            // another status, ends with that one item set to SendFailed.
            MessageConverter.markSendFailed(converter, items, list, senderId);
            Collections.sort(items, new MessageDateComparator(converter));
            callback.onNext(items);
            callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onNext(new ArrayList<MessageItem>());
            callback.onComplete();
        }
    }

    public LoadMessagesWithFailuresSingle(final MessageConverter converter,
                                          Message message, Thread thread, String senderId) {
        this.converter = converter;
        this.message = message;
        this.thread = thread;
        this.senderId = senderId;
    }

    public final MessageConverter converter;
    public final Message message;
    public final Thread thread;
    /**
     * Compared with each item's sender entity ID; a null value skips the failure marking.
     */
    public final String senderId;
}
