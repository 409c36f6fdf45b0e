package com.galtavik.happy.module.api;

import android.util.Log;

import i.b.f0.f_2;

public final class ApiProvider$34 implements f_2<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        // The stack trace string is built and discarded. Errors are swallowed.
        Log.getStackTraceString(throwable);
    }
}
