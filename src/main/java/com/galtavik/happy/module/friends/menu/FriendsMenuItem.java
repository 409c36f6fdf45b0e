package com.galtavik.happy.module.friends.menu;

import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.friends.FriendItem;

/**
 * A popup menu entry acting on one pending request; by default it ignores (removes) the request.
 */
public class FriendsMenuItem implements FriendItem {
    public final String title;
    public final MenuItemClickListener listener;

    public interface MenuItemClickListener {
        default void onMenuItemClick(String target) {
            ChatHelper.removeUnconfirmedFriendRequest(target);
        }
    }

    public FriendsMenuItem(String title, MenuItemClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
