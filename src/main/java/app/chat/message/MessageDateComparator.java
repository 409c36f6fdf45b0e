/*
 * Orders items by their message date, earliest first; the converter argument is ignored.
 */
package app.chat.message;

import chat.message.model.MessageItem;

import java.util.Comparator;

public class MessageDateComparator implements Comparator<MessageItem> {

    public MessageDateComparator(final MessageConverter converter) {
    }

    @Override
    public int compare(MessageItem o1, MessageItem o2) {
        // Example: o1 at 1000 ms and o2 at 2000 ms give ms = 1000, so the method returns -1 and o1
        // sorts first; equal dates give 0.
        long ms = (o2.getMessage().getDate().getMillis() - o1.getMessage().getDate().getMillis());
        if (ms > 0) {
            return -1;
        } else if (ms < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
