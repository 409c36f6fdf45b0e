/*
 * Application-wide lifecycle hook that keeps the XMPP chat connection alive and counts started
 * activities. When most screens resume, it sends an analytics event if there is no connection
 * object, and it forces a reconnect whenever the connection is not both connected and
 * authenticated. Starting HomeActivity posts message 1 to the app's handler, never queuing a
 * second copy. The start and stop callbacks keep the app's startedActivityCount in step. The
 * created, paused, save-state and destroyed callbacks do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.dialog.MiConnectConflictActivity;
import com.galtavik.happy.module.dialog.MiRate5starActivity;
import com.galtavik.happy.module.dialog.MiRateEnjoyActivity;
import com.galtavik.happy.module.dialog.MiRateSuggestionActivity;
import com.galtavik.happy.module.dialog.MiRatingActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.maintanance.MaintenanceDialogActivity;
import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.module.splash.MiSplashActivity;

import java.util.Map;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final MiApp app;

    public ActivityLifecycleTracker(MiApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming any of these screens skips the connection check and the reconnect: the login,
        // registration, third-party sign-in and custom-tab screens, the rating dialogs, the splash
        // screen, and the connection-conflict and maintenance dialogs.
        if (activity instanceof FacebookActivity) return;
        if (activity instanceof RegisterActivity) return;
        if (activity instanceof MiLoginActivity) return;
        if (activity instanceof SignInHubActivity) return;
        if (activity instanceof CustomTabActivity) return;
        if (activity instanceof CustomTabMainActivity) return;
        if (activity instanceof MiRatingActivity) return;
        if (activity instanceof MiRate5starActivity) return;
        if (activity instanceof MiRateEnjoyActivity) return;
        if (activity instanceof GoogleApiActivity) return;
        if (activity instanceof MiSplashActivity) return;
        if (activity instanceof MiConnectConflictActivity) return;
        if (activity instanceof MiRateSuggestionActivity) return;
        if (activity instanceof MaintenanceDialogActivity) return;
        if (activity instanceof MaintenancePrepareDialogActivity) return;

        // Any exception from the analytics or reconnection calls is swallowed, so a resume never
        // fails because of this check.
        try {
            if (XMPPManager.shared().getConnection() == null) {
                // The source stays empty if the activity or its class is null; for example, a
                // resumed HomeActivity reports the source HomeActivity.
                String name = "";
                if (activity != null) {
                    final Class<? extends Activity> aClass = activity.getClass();
                    if (aClass != null) {
                        name = aClass.getSimpleName();
                    }
                }
                // Each event carries the common parameters plus the current user jid and the
                // simple class name of the resumed screen.
                final Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("user_jid", SessionManager.getCurrentJid());
                params.put("source", name);
                AnalyticsEvents.sendEvent("event_xmpp_connection_null", params);
            }
            // This check runs after the null check and does not depend on it, so a connection that
            // exists but is not authenticated still gets a forced reconnect with no analytics
            // event.
            if (!XMPPManager.shared().isConnectedAndAuthenticated()) {
                XMPPReconnectionManager.share().forceDoReconnect();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The hasMessages guard keeps at most one what-1 message queued, so several HomeActivity
        // starts before the handler runs post it only once.
        if (activity instanceof HomeActivity && !this.app.applicationHandler.hasMessages(1)) {
            this.app.applicationHandler.sendEmptyMessage(1);
        }
        // The count goes up on every start and down in onActivityStopped, so it returns to zero
        // once every started activity has stopped.
        this.app.startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.app.startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
