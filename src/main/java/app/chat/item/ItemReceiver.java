/*
 * Marker interface that adds nothing beyond the item callback contract.
 */
package app.chat.item;

public interface ItemReceiver extends ItemCallback {
}
