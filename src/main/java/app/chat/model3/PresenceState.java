/*
 * Presence values a PresenceInfo carries, with idle and busy beside online and offline.
 */
package app.chat.model3;

public enum PresenceState {
    idle,
    busy,
    offline,
    online,
}
