/*
 * Click handler that hides the content layout of MiWorkReportActivity's binding; the binding is
 * cast to ProfileTabsBinding, so a binding of another type throws ClassCastException.
 */
package app.anchor.mine;

import android.view.View;

import app.databinding.ProfileTabsBinding;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

public final class HideBannerClickListener implements View.OnClickListener {
    public final MiWorkReportActivity activity;

    @Override
    public final void onClick(View view) {
        ((ProfileTabsBinding) this.activity.binding).contentLayout.setVisibility(View.GONE);
    }

    public HideBannerClickListener(MiWorkReportActivity activity2) {
        this.activity = activity2;
    }
}
