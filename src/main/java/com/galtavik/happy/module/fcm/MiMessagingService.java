package com.galtavik.happy.module.fcm;

import android.content.Intent;

import app.chat.PushNotifier;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The service FCM starts for its MESSAGING_EVENT. A data message goes to PushNotifier, which brings the XMPP
 * connection up; a new token goes on to MiInstanceIdService's token refresh, since the served Firebase no longer
 * sends that service its INSTANCE_ID_EVENT.
 */
public class MiMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushNotifier.getInstance().handleFcmNotifyCall(message.getData());
    }

    @Override
    public void onNewToken(String token) {
        startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setClass(this, MiInstanceIdService.class));
    }
}
