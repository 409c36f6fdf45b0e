/*
 * Reply message carrying one text, which starts null.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class ReplyMessage extends MessageItem {
	public String text = null;
}
