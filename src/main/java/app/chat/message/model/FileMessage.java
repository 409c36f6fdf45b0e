/*
 * File message whose size starts at -1 and download flag at false.
 */
package app.chat.message.model;

import chat.message.model.ExtendedMessage;

public class FileMessage extends ExtendedMessage {
	public long size = -1L;
	public boolean isDownloaded = false;
}
