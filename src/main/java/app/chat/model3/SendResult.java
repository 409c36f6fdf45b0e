/*
 * Result of a send: an id and token, with isValid true only when both are non-null and non-empty;
 * neither constructor sets the message field.
 */
package app.chat.model3;

import co.weldania.core.dao.Message;

public class SendResult {
    public String id;
    public String token;
    public Message message;
    public String extra;

    public SendResult(String messageID, String code) {
        this.id = messageID;
        this.token = code;
    }

    /**
     * Example: an id of "m1" with an empty token gives false, as does a null id.
     */
    public boolean isValid() {
        return id != null && !id.isEmpty() &&
                token != null && !token.isEmpty();
    }

    // the first and last arguments are not stored
    public SendResult(String sender, String messageID, String code, String payload) {
        this.id = messageID;
        this.token = code;
        this.extra = null;
    }
}
