/*
 * Image message that adds a single URL to MessageItem.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class ImageMessage extends MessageItem {
	public String url;
}
