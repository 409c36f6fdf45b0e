package app.chat.message.model;

import chat.message.model.MessageItem;

public class TextMessage extends MessageItem {
	public String text;
	public TextMessage(String v) {
		this.text = v;
	}
}
