package com.galtavik.happy.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class TimeTicker$2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Always fails with a NullPointerException.
        Objects.requireNonNull(null);
        // Never reached, since requireNonNull above has already thrown on null.
        throw null;
    }
}
