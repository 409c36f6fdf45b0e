/*
 * Sorts a mixed list so that ContactThread entries, then MessageDraft entries, come before
 * ThreadItem entries. ThreadItem entries are ordered by ChatHelper.compareContacts with the stored
 * sort key.
 */
package app.chat.conversation;

import app.main.core.module.util.ChatHelper;
import app.chat.model2.ContactThread;
import app.chat.model2.MessageDraft;
import app.chat.model2.ThreadItem;

import java.util.Comparator;

public final class SpecialFirstComparator implements Comparator<Object> {

    public SpecialFirstComparator(String sortKey) {
        super();
        this.sortKey = sortKey;
    }

    public final String sortKey;


    @Override
    public int compare(Object o1, Object o2) {
        // ContactThread 与 MessageDraft 排在最前
        if (o1 instanceof ContactThread) {
            return -1;
        }
        if (o2 instanceof ContactThread) {
            return 1;
        }
        if (o1 instanceof MessageDraft) {
            return -1;
        }
        if (o2 instanceof MessageDraft) {
            return 1;
        }
        return ChatHelper.compareContacts((ThreadItem) o1, (ThreadItem) o2, sortKey);
    }

}
