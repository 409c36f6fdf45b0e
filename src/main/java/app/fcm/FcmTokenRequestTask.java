package app.fcm;

import android.app.Activity;

import app.chat.model.ChatSession;
import app.chat.model.UserInfo;
import app.chat.mqtt.ChatMqttClient;

/**
 * Hands a new push token to the help chat: it becomes the device token the chat login sends, and a
 * logged-in chat logs in again so the server gets it now.
 */
public class FcmTokenRequestTask implements Runnable {
    public final Activity activity;

    public FcmTokenRequestTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserInfo userInfo = ChatSession.getInstance().userInfo;
        userInfo.deviceToken = userInfo.fcmToken;
        ChatMqttClient client = ChatMqttClient.getInstance();
        if (client.getLoggedIn()) {
            client.disconnect();
            client.connect();
        }
    }
}
