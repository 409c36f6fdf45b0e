/*
 * Detects when the whole app moves between foreground and background by counting started
 * activities. The callbacks registered in the constructor add an activity when it starts and
 * remove it when it stops. The first start logs a foreground event and calls onForeground on each
 * listener, and the last stop logs a background event and calls onBackground. init creates one
 * tracker, and all of them share the static listener set.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import java.util.HashSet;
import java.util.Set;

// Currently only track started state for app background/foreground control
public class ActivityTracker {
    /**
     * Being a set, a repeated start of the same activity is not counted twice, so the 1 and 0 size
     * checks stay accurate.
     */
    public final HashSet<Activity> startedActivities = new HashSet<>();

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
    public ActivityTracker(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor registers it.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities.remove(activity);
            // When one activity starts before another stops, the set never reaches zero in
            // between, so switching screens raises no background event.
            if (startedActivities.size() == 0) {
                AnalyticsEvents.logRawEvent("event_app_background");
                for (ForegroundListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities.add(activity);
            if (startedActivities.size() == 1) {
                AnalyticsEvents.logRawEvent("event_app_foreground");
                for (ForegroundListener listener : listeners) {
                    listener.onForeground();
                }
            }
        }
    };

    @SuppressLint("StaticFieldLeak")
    public static ActivityTracker instance;
    /**
     * Later calls are ignored, so the first Application passed in is the one tracked.
     */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ActivityTracker(application);
        }
    }

    /**
     * Listeners added here hear only later transitions; nothing replays the current foreground
     * state to them.
     */
    public static Set<ForegroundListener> listeners = new HashSet<>();
}
