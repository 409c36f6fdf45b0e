/*
 * Message with a second timestamp, starting at -1, and a second type.
 */
package app.chat.message.model;

import chat.message.model.MessageItem;

public class TimedMessage extends MessageItem {
    public long timestamp2 = -1L;
    public int type2;
}
