package com.ljoy.chatbot.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.chat.mqtt.ChatMqttClient;
import app.chatui.ChatLauncher;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the help-chat SDK's entry point (com.ljoy.chatbot.sdk.ELvaChatServiceSdk), which no
 * registry serves: init keeps the host activity (until it is destroyed) and the keys, and hands
 * init and the push token to the SDK front the app carries (app.chatui.ChatLauncher), which opens
 * the help chat. Once set up, the chat client logs each connection in with the host app's info
 * (ChatMqttClient.sendGameInfo), as the SDK does.
 */
public class ELvaChatServiceSdk {

    /** Told when the SDK has initialised. */
    public interface InitCallback {
        default void onInitialized() {
        }
    }

    public static InitCallback initCallback;
    public static WeakReference<Activity> activityRef;
    public static String appKey;
    public static String domain;
    public static String appId;
    public static String fcmToken;

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityRef != null && activityRef.get() == activity) {
                activityRef.clear();
            }
        }
    };

    public static void init(Activity activity, String appKey, String domain, String appId) {
        ELvaChatServiceSdk.appKey = appKey;
        ELvaChatServiceSdk.domain = domain;
        ELvaChatServiceSdk.appId = appId;
        activityRef = new WeakReference<>(activity);
        ChatMqttClient.getInstance().sendGameInfo = true;
        ChatLauncher.init(activity, appKey, domain, appId);
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (initCallback != null) {
            initCallback.onInitialized();
        }
    }

    public static void setFcmToken(String token, boolean remoteRegistered) {
        fcmToken = token;
        ChatLauncher.setFcmToken(token, remoteRegistered);
    }
}
