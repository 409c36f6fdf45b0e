/*
 * Link message with sent flag, URL, title and description, all starting false or null.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class LinkMessage extends MessageItem {
	public boolean isSent = false;
	public String url = null;
	public String title = null;
	public String description = null;
}
