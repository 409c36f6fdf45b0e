package signal.rtc.message.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks an outgoing WebRTC signalling message: a JSON object with a non-empty "type".
 */
public final class MessageValidator {

    private MessageValidator() {
    }

    public static void validate(String message) throws JSONException {
        if (message == null || new JSONObject(message).optString("type").isEmpty()) {
            throw new JSONException("signalling message without a type: " + message);
        }
    }
}
