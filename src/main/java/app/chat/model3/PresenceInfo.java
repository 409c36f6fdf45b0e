/*
 * Pairs a user ID with a PresenceState and free status text.
 */
package app.chat.model3;

public class PresenceInfo {
    public String userId;
    public PresenceState presence;
    public String statusText;
}
