/*
 * Passes resume, pause and stop to the panel's methods of the same name, with the same activity.
 * Creation, start, state saving and destruction are ignored.
 */
package app.activity.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Passes the activity's stop, pause and resume on to a web panel.
 */
public class WebPanelLifecycle implements Application.ActivityLifecycleCallbacks {
    public final WebPanelBase<?> panel;

    public WebPanelLifecycle(WebPanelBase<?> panel) {
        this.panel = panel;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        panel.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        panel.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        panel.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Destruction is not passed on, so of the forwarded events, stop is the last one the panel
     * hears for an activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
