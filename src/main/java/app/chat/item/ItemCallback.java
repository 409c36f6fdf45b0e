/*
 * Single-method callback that receives one chat item at a time.
 */
package app.chat.item;

public interface ItemCallback {
    void handleItem(ChatItem item);
}
