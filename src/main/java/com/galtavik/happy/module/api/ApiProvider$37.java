package com.galtavik.happy.module.api;

import android.util.Log;

import i.b.f0.f_2;

public final class ApiProvider$37 implements f_2<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        // Builds the stack trace text and drops it. The error is swallowed.
        Log.getStackTraceString(throwable);
    }
}
