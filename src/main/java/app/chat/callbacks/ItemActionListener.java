/*
 * Callback for a message item, covering an action or a click on its view, or a deletion.
 */
package app.chat.callbacks;

import android.view.View;

import chat.message.model.MessageItem;

public interface ItemActionListener {
    void onItemAction(MessageItem item, View view);

    void onItemClick(MessageItem item, View view);

    void onItemDelete(MessageItem item);
}
