/*
 * Item callback that also exposes a no-argument clear operation.
 */
package app.chat.item;

public interface ClearableItemCallback extends ItemCallback {
    void clear();
}
