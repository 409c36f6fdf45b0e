/*
 * Receives message events from MessageNotifier: added items together with their thread, and
 * removed or changed items.
 */
package app.chat.message;

import chat.message.model.MessageItem;

import co.weldania.core.dao.Thread;

public interface MessageListener {
    void onMessageAdded(Thread thread, MessageItem item);
    void onMessageRemoved(MessageItem item);
    void onMessageChanged(MessageItem item);
}
