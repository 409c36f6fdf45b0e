/*
 * Picture message adding a sent flag and an integer progress value.
 */
package app.chat.message.model;

import chat.message.model.ExtendedMessage;

public class PictureMessage extends ExtendedMessage {
	public boolean isSent;

	public int progress;
}
