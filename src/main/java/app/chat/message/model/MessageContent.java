/*
 * Message type that adds no fields or methods to MessageItem.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class MessageContent extends MessageItem {
}
