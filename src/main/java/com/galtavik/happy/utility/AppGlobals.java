/*
 * Keeps static process state: the context and debug flag set by init, and the class name of the
 * resumed activity, tracked by lifecycle callbacks registered in init. getContext falls back to a
 * reflective ActivityThread lookup when init has not yet run.
 */
package com.galtavik.happy.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Process-wide state the helpers share: the application context, the debug flag and the activity
 * in the foreground. init is called once from the application's onCreate; until then the context
 * is looked up from the running ActivityThread.
 */
public final class AppGlobals {

    public static Context appContext;
    public static boolean debug;
    /**
     * This is null between a pause and the next resume, for example while the app is in the
     * background.
     */
    static String foregroundActivity;

    private AppGlobals() {
    }

    public static void init(Application application, boolean isDebug) {
        appContext = application;
        debug = isDebug;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                foregroundActivity = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The name check stops a late pause from a different activity class from clearing
                // the value set by one that has already resumed.
                if (activity.getClass().getName().equals(foregroundActivity)) {
                    foregroundActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        if (appContext == null) {
            try {
                // Any reflection failure leaves the context null, and the lookup is tried again on
                // the next call.
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return appContext;
    }
}
