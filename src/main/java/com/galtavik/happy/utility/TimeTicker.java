/*
 * Declares ThrowingReceiver, whose onReceive ends in an exception for any intent, and serves as
 * the lock class in LocaleSetter.getInstance.
 */
package com.galtavik.happy.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class TimeTicker {
    public static class ThrowingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Always fails with a NullPointerException.
            Objects.requireNonNull(null);
            throw null;
        }
    }
}
