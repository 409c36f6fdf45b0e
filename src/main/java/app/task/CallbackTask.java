/*
 * Publishes one chat request through the shared MQTT client, then, except for a logout, stores it
 * in ChatMqttClient.pendingCallbacks keyed by its command.
 */
package app.task;

import app.chat.mqtt.ChatMqttClient;
import app.chat.request.ChatRequest;
import app.chat.request.impl.LogoutRequest;

public class CallbackTask implements Runnable {
	public ChatRequest callbackTask = null;
	
	public CallbackTask(ChatRequest task) {
		this.callbackTask = task;
	}
	
	@Override
	public void run() {
		ChatMqttClient.getInstance().sendMessage(callbackTask);
		if(!(callbackTask instanceof LogoutRequest)) {
			ChatMqttClient.pendingCallbacks.put(callbackTask.command, callbackTask);
		}
	}
}
