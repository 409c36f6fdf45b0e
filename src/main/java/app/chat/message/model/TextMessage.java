package app.chat.message.model;

/**
 * A plain text row: the date divider of a chat, and the last text of a conversation in the list.
 */
public class TextMessage extends BaseTranslatableMessage {
	public TextMessage(String v) {
		this.text = v;
	}
}
