/*
 * Observes the installed-state flag of the migrate dialog and switches the content area, action
 * button, loading bar and value icon between the not-installed and installed looks. When
 * installed, it also reads the view model's migrate data and keeps the action disabled behind a
 * progress bar while that value is still empty.
 */
package app.upgrade.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.databinding.ProgressItemBinding2;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

import androidx.lifecycle.Observer;
public class MigrateButtonStateObserver implements Observer {

    public final MiMigrateDialogActivity activity;
    public final ProgressItemBinding2 binding;

    public MigrateButtonStateObserver(MiMigrateDialogActivity activity, ProgressItemBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onChanged(Object o) {
        // A null value would fail on unboxing here.
        Boolean finish = (Boolean) o;
        binding.contentLayout.setEnabled(!finish);
        binding.actionLayout.setEnabled(finish);
        binding.setLoading(finish);
        if (finish) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.actionLayout.setBackgroundResource(R.drawable.upgrade_btn_bg);
            binding.valueText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
                    .getDrawable(R.drawable.upgrade_reminder_pop_installed), null, null, null);
            LiveData<String> liveData = activity.viewModel.migrateData;
            // migrateData must already have been created by the view model before observing
            // starts, otherwise this throws at once.
            if (liveData == null) {
                throw new RuntimeException("Call init before");
            }
            // Re-disables the action that was just enabled; the migrate-state observer enables it
            // again once a non-empty value arrives while installed.
            if (TextUtils.isEmpty(liveData.getValue())) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.actionLayout.setEnabled(false);
                binding.actionLayout.setBackgroundResource(R.drawable.upgrade_btn_bg_normal);
            }
        }
    }
}
