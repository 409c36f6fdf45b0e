/*
 * Message holding one text field, which starts null.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class TranslatableMessage extends MessageItem {
	public String text = null;

	public TranslatableMessage() {
		TranslateState state = TranslateState.NoTranslate;
	}
}
