package com.galtavik.happy.module.friends;

import android.view.View;

/**
 * What a friend-request row asks of its screen: the row's menu, or accepting the request.
 */
public interface FriendsCallback {
    /** data is the requester's jid; view is the row the menu opens over. */
    void showPopupMenu(Object data, View view);

    /** data is a JSON string with "target_jid" and "name". */
    void addBuddy(Object data, View view);
}
