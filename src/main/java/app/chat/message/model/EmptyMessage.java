/*
 * Message type that declares no fields or methods of its own.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class EmptyMessage extends MessageItem {
}
