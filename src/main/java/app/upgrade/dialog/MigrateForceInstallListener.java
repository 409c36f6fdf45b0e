/*
 * Click handler for the install button of the forced migrate dialog: it logs the click, starts the
 * view model's download and shows the loading bar.
 */
package app.upgrade.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.databinding.ProgressItemBinding2;

import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

import java.util.Objects;

public final class MigrateForceInstallListener implements View.OnClickListener {

    public final MiMigrateDialogActivity activity;
    public final ProgressItemBinding2 binding;

    public MigrateForceInstallListener(MiMigrateDialogActivity activity, ProgressItemBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        MiMigrateDialogActivity activity = this.activity;
        ProgressItemBinding2 binding = this.binding;
        Objects.requireNonNull(activity);
        AnalyticsEvents.logRawEvent("event_upgrade_force_dialog_install_click");
        activity.viewModel.download();
        // The loading bar stays visible until the migrate-state observer hides it after a failed
        // load, or the installed-state observer hides it once installed.
        binding.loadingBar.setVisibility(View.VISIBLE);
    }
}
