/*
 * Four translation states, used as the value of the translateState fields.
 */
package app.chat.message.model;

public enum TranslateState {
	NoTranslate,
	Translating,
	TranslateSuccess,
	TranslateFailed
}
