package com.galtavik.happy.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Click on the upgrade notification: opens the view intent carried in "EXTRA_REAL_INTENT".
 */
public class MiNotificationOnClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent realIntent = intent.getParcelableExtra("EXTRA_REAL_INTENT");
        if (realIntent == null) {
            return;
        }
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(realIntent);
    }
}
