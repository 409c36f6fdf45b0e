/*
 * Card message holding a title, a link URL and an image URL.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class CardMessage extends MessageItem {
	public String title;
	public String url;
	public String imageUrl;
}
