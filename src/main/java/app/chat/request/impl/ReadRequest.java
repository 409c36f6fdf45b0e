package app.chat.request.impl;

import app.chat.mqtt.JsonWrapper;
import app.chat.request.ChatRequest;

import java.util.HashMap;

/**
 * read request to mqtt server
 */
public final class ReadRequest extends ChatRequest {

	/**
	 * @param milliseconds the read time
	 */
	public ReadRequest(String milliseconds) {
		// The time is sent as a string, unlike the long timeMillis in FaqLikeRequest.
		this.params = new HashMap<String, Object>();
		this.params.put("time", milliseconds);

		this.command = "alice.chat.read";
	}

	/**
	 * The server reply is ignored.
	 */
	@Override
	public void handleResponse(JsonWrapper data) {
	}
}
