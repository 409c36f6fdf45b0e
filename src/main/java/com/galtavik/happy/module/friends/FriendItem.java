package com.galtavik.happy.module.friends;

/**
 * An entry of a friends popup menu.
 */
public interface FriendItem {
    String getTitle();
}
