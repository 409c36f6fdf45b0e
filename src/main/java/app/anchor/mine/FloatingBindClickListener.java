/*
 * Click handler for the floating phone-binding prompt on MiWorkReportActivity: it logs a binding
 * click with source "floating_window", then opens BindPhoneTransparentActivity with that same
 * source and a true flag.
 */
package app.anchor.mine;

import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.login.accountkit.BindPhoneTransparentActivity;
import com.galtavik.happy.module.mine.MiWorkReportActivity;

import java.util.Objects;

public final class FloatingBindClickListener implements View.OnClickListener {
    public final MiWorkReportActivity activity;

    @Override
    public final void onClick(View view) {
        MiWorkReportActivity activity2 = this.activity;
        // Throws NullPointerException if the listener was built without an activity, before any
        // event is logged.
        Objects.requireNonNull(activity2);
        AnalyticsEvents.logClickBinding("floating_window");
        BindPhoneTransparentActivity.start(activity2, "floating_window", true);
    }

    public FloatingBindClickListener(MiWorkReportActivity activity2) {
        this.activity = activity2;
    }
}
