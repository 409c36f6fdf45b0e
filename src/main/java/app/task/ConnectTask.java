/*
 * Connects the shared ChatMqttClient, first setting isVip true only for mode 1 and false for any
 * other mode. Every Throwable, errors included, is printed and swallowed, so a failed connect
 * never reaches whoever runs the task.
 */
package app.task;

import app.chat.mqtt.ChatMqttClient;
import app.chat.model.ChatSession;
import app.util.LogBuffer;

public class ConnectTask implements Runnable {
	public int mode = 0;
	
	public ConnectTask(int mode) {
		this.mode = mode;
	}
	
	@Override
	public void run() {
		try {
			ChatMqttClient chatMqttClient = ChatMqttClient.getInstance();
			LogBuffer.getInstance().addLog("RunTask connect to server IP = " + ChatMqttClient.host + "\n Port = " + ChatMqttClient.port + "\n DeviceId = " + ChatSession.getInstance().deviceInfo.deviceId);
		if (this.mode == 1) {
			chatMqttClient.isVip = true;
			chatMqttClient.connect();
		}else{
			chatMqttClient.isVip = false;
			chatMqttClient.connect();
		}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
