/*
 * Common contract for chat list entries, each reporting an integer type code.
 */
package app.chat.item;

public interface ChatItem {
    int getType();
}
