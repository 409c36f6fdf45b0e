/*
 * Media message holding the sent flag, caption, URL, local path, width, thumbnail URL and
 * translated flag.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class MediaMessage extends MessageItem {

	public boolean isSent;

	public String caption;

	public String url;
	public String path;
	public int width;

	public String thumbnailUrl;

	public boolean isTranslated;

}
