/*
 * Video message adding a sent flag and an integer progress value.
 */
package app.chat.message.model;

import chat.message.model.ExtendedMessage;

public class VideoMessage extends ExtendedMessage {
	public boolean isSent;

	public int progress;
}
