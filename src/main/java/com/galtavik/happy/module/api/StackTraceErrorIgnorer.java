/*
 * Receives stream errors and only formats their stack trace, so nothing is rethrown.
 */
package com.galtavik.happy.module.api;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StackTraceErrorIgnorer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);
    }
}
