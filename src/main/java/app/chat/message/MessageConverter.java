/*
 * Static helpers that turn stored messages into display items and mark stuck sends as failed.
 * convertAll builds one item per message with ChatHelper.buildMessageItem and keeps the list
 * order. markSendFailed changes items in place and, when any of them changed, writes the stored
 * messages back through SaveMessagesAction run by ChatHelper.subscribeIo. Neither method reads the
 * converter argument; markSendFailed only hands it on to SaveMessagesAction and EmptyAction.
 */
package app.chat.message;

import app.main.core.module.util.ChatHelper;

import app.main.core.module.util.ChatHelper;

import app.rx.functions.EmptyErrorConsumer;

import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class MessageConverter {

    public static List<MessageItem> convertAll(MessageConverter converter, final List<Message> list) {
        List<MessageItem> items = new ArrayList<>();
        for (Message message : list) {
            items.add(ChatHelper.buildMessageItem(message));
        }
        return items;
    }

    public static void markSendFailed(final MessageConverter converter,
                                      final List<MessageItem> list,
                                      final List<Message> messages,
                                      final String senderId) {
        // Returns without changes when there are no stored messages or no senderId, even if items
        // exist.
        if (messages == null || messages.size() <= 0 ||
                senderId == null) {
            return;
        }
        boolean hasUpdate = false;
        for (MessageItem item : list) {
            if (item != null && item.getMessage() != null) {
                User sender = item.getMessage().getSender();
                // Only the sender's own items that are still Sending change: the item gets
                // SendFailed and its stored message gets status 3.
                if (sender != null && senderId.equals(sender.getEntityID())
                        && item.status == MessageStatus.Sending) { // still sending: mark as failed
                    item.status = MessageStatus.SendFailed;
                    item.getMessage().setStatus(3);
                    hasUpdate = true;
                }
            }
        }
        // The save covers the whole messages list, not only the changed ones, and it runs once per
        // call. Example: three messages, one of them own and Sending, give one status change and
        // three updates.
        if (hasUpdate) {
            ChatHelper.subscribeIo(Completable.create(new SaveMessagesAction(converter, messages)),
                    new EmptyAction(converter), new EmptyErrorConsumer());
        }
    }
}
