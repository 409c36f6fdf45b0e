/*
 * Empty abstract class with no fields or methods of its own.
 */
package app.friends.request;

public abstract class FriendListBase {
}
