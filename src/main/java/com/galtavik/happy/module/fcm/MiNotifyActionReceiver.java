package com.galtavik.happy.module.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.NotifyAction;
import garrimex.GarriMexHelper;

import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.home.HomeActivity;

/**
 * Target of the notification PendingIntents (PushNotifier, GarriMexHelper). A click on a message
 * notification opens the chat with its caller above Home, a help notification opens the help chat,
 * any other click opens Home with the notification's values as extras. Deleting a notification
 * needs nothing.
 */
public class MiNotifyActionReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICK = "com.live.veegopro.chat.action.notify_click";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TextUtils.equals(intent.getAction(), ACTION_CLICK)) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = extras.getString("notify_action");
        if (TextUtils.equals(action, NotifyAction.ACTION_GARRIMEX.toString())) {
            GarriMexHelper.openHelp(extras.getString("uid"), "system_notification");
            return;
        }
        Intent home = new Intent(context, HomeActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtras(extras);
        String caller = extras.getString("notify_caller");
        if (TextUtils.equals(action, NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString()) && !TextUtils.isEmpty(caller)) {
            Intent chat = new Intent(context, MiMessageChatActivity.class);
            chat.putExtra("TARGET_JID", caller);
            chat.putExtra("SOURCE", "notification");
            context.startActivities(new Intent[]{home, chat});
        } else {
            context.startActivity(home);
        }
    }
}
