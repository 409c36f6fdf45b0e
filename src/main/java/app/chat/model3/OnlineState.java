/*
 * Online status, with a third value for when the status is not known.
 */
package app.chat.model3;

public enum OnlineState {
    offline,
    online,
    unknown
}
