package com.galtavik.happy.base;

/**
 * friend state
 *
 *
 */

public enum FriendState {
    FRIEND,               // the current user "userId" a friend of the current user
    REQUEST_FRIEND,       // current user applying "userId" as a friend
    NO_FRIEND,            // not a friend of current user
}
