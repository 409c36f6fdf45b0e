/*
 * Holds no state; its constructor accepts a user ID and key and stores neither.
 */
package app.chat.model3;

public class Session {
    public Session(String userId, String secretKey) {}
}
