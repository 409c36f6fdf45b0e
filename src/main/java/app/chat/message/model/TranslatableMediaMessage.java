/*
 * Media message with the same fields as MediaMessage, plus a translation state that starts at
 * NoTranslate and the translated text.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class TranslatableMediaMessage extends MessageItem {

	public boolean isSent;

	public String caption;

	public String url;
	public String path;
	public int width;

	public String thumbnailUrl;

	public TranslateState translateState = TranslateState.NoTranslate;
	public boolean isTranslated;
	public String translatedText;
}
