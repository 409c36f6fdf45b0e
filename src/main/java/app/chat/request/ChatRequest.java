package app.chat.request;

import app.chat.mqtt.JsonWrapper;

import java.util.Map;

/**
 * mqtt request to chat server
 */
public abstract class ChatRequest {
    /**
     * command name of chat request
     */
    public String command = null;
    /**
     * parameter map of chat request
     */
    public Map<String, Object> params = null;

    /**
     * handle callback data after request return from server
     * usually, it will update {@code ChatMainActivity} and/or {@code ChatFragment}
     *
     * @param response response data
     */
    public void handleResponse(JsonWrapper response) {

    }
}
