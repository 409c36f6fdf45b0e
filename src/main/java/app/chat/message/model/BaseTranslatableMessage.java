/*
 * Message base that holds a text, its translation, the language pair and the translation state.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class BaseTranslatableMessage extends MessageItem {
	public String text = null;
	public String translatedText = null;
	public boolean isTranslated;

	/**
	 * Starts at NoTranslate; texts and languages start null.
	 */
	public TranslateState translateState = TranslateState.NoTranslate;
	public String sourceLang = null, targetLang = null;

}
