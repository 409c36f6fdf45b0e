package app.chat.request.impl;

import app.chat.mqtt.ChatMqttClient;
import app.chat.mqtt.JsonWrapper;
import app.chat.request.ChatRequest;
import app.util.LogBuffer;

import java.util.HashMap;

/**
 * log-out request, sent to end the chat
 */
public final class LogoutRequest extends ChatRequest {

	/**
	 * @param p1 logout type
	 * @param p2 feedback input value
	 */
	public LogoutRequest(int p1, String p2) {
		this.params = new HashMap<String, Object>();
		// Feedback and type are sent as given; a null p2 is stored as null.
		this.params.put("feedback", p2);
		this.params.put("type", p1);

		this.command = "logout";
		// Buffered logs are dropped when this request is built, not when the server answers.
		LogBuffer.logEntries.clear();
	}

	/**
	 * Call {@code ChatMqttClient#disconnect()} on response
	 */
	@Override
	public void handleResponse(JsonWrapper data) {
		// Disconnects only after the server has answered the logout.
		ChatMqttClient.getInstance().disconnect();
	}
}
