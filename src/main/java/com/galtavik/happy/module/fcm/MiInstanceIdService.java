/*
 * Stores the Firebase push token and then subscribes to the app's push topic on the main thread.
 * onStartCommand runs the same refresh and then stops itself. onTokenRefresh saves any non-empty
 * token under "fcm_push_token" and posts message 0 to a Handler on the main looper, which is
 * created lazily. The Handler subscribes only if a token exists when the message is handled.
 */
package com.galtavik.happy.module.fcm;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import app.config.AppConfig;
import com.galtavik.happy.utility.ScreenUtils;

public class MiInstanceIdService extends FirebaseInstanceIdService {
    private final int resultCode = 0;
    private final String successMessage = "success";
    private final String failMessage = "not a real token.";
    private Handler handler;

    /** Started with INSTANCE_ID_EVENT by MiMessagingService.onNewToken. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Does the same work as a refresh triggered by Firebase. Because START_NOT_STICKY is
        // returned, the system does not recreate the service after it has been killed.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AppConfig.getInstance().saveString("fcm_push_token", token);
        }
        // Any pending message 0 is removed first, so several quick refreshes lead to a single
        // subscription attempt.
        getHandler().removeMessages(0);
        getHandler().sendEmptyMessage(0);
    }

    private Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        String topic = ScreenUtils.getPushTopic();
                        try {
                            // The token is read again when the message is handled. If it is null
                            // or empty, the result is failMessage and no subscription is made.
                            String token = TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken()) ? failMessage : successMessage;
                            if (TextUtils.equals(token, successMessage)) {
                                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                                // Strips the 8-character "/topics/" prefix. For example,
                                // "/topics/news" becomes "news". A null topic is passed on to
                                // subscribeToTopic as it is.
                                if (topic != null && topic.startsWith("/topics/")) {
                                    Log.w("FirebaseMessaging", "Format /topics/topic-name is deprecated. Only 'topic-name' should be used in subscribeToTopic.");
                                    topic = topic.substring(8);
                                }
                                messaging.subscribeToTopic(topic);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            };
        }
        return this.handler;
    }
}
