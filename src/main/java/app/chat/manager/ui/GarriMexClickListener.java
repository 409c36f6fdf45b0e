/*
 * Logs an analytics event with the common parameters, then opens AI help for the current session's
 * user, tagged with "my_manager" as both source values. One shared instance serves every view it
 * is attached to.
 */
package app.chat.manager.ui;

import android.view.View;

import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import garrimex.GarriMexHelper;

/**
 * OnClickListener implementation for the AI Help click in chat view
 */
public final class GarriMexClickListener implements View.OnClickListener {

    public static final GarriMexClickListener INSTANCE = new GarriMexClickListener();

    @Override
    public final void onClick(View v) {
        int mode = MyManagerFragment.DEFAULT_MODE;
        AnalyticsEvents.sendEvent("event_my_manager_ai_help_click", AnalyticsEvents.createCommonParams());
        GarriMexHelper.openHelpWithSource(SessionManager.getCurrentJid(), "my_manager", "my_manager");
    }
}
