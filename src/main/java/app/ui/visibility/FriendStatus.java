/*
 * Lists three friendship states, whose ordinals are 0, 1 and 2 in declaration order.
 */
package app.ui.visibility;

public enum FriendStatus {
    FRIEND,
    REQUEST_FRIEND,
    NO_FRIEND
}
