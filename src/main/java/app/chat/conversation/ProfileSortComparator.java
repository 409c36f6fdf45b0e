/*
 * Orders ThreadItem objects by passing them to ChatHelper.compareContacts with the sort key fixed
 * at construction. Because it is a raw Comparator, any non-ThreadItem element throws
 * ClassCastException.
 */
package app.chat.conversation;

import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;

import java.util.Comparator;

/**
 * 消息排序工具
 */

public final class ProfileSortComparator implements Comparator {
    public ProfileSortComparator(String sortKey) {
        super();
        this.sortKey = sortKey;
    }

    public final String sortKey;

    @Override
    public int compare(Object o1, Object o2) {
        return ChatHelper.compareContacts((ThreadItem) o1, (ThreadItem) o2, sortKey);
    }

}
