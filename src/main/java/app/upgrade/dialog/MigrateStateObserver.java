/*
 * Observes the migrate data string of the migrate dialog. A non-empty value opens the activity's
 * download URL when the app is not installed yet, or enables the action button when it is; an
 * empty or null value shows a load-failed toast.
 */
package app.upgrade.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.main.core.module.util.ChatHelper;
import app.databinding.ProgressItemBinding2;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

import androidx.lifecycle.Observer;
import java.util.Objects;

public final class MigrateStateObserver implements Observer {

    public final MiMigrateDialogActivity activity;
    public final ProgressItemBinding2 binding;

    public MigrateStateObserver(MiMigrateDialogActivity activity, ProgressItemBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object o) {
        MiMigrateDialogActivity activity = this.activity;
        ProgressItemBinding2 binding = this.binding;
        String url = (String) o;
        Objects.requireNonNull(activity);
        if (!TextUtils.isEmpty(url)) {
            // installedState must hold a non-null Boolean or unboxing throws; the URL opened is
            // activity.downUrl, not the observed value.
            if (!((Boolean) activity.viewModel.installedState().getValue())) {
                activity.startActivity(ChatHelper.createViewIntent(activity.downUrl));
                return;
            }
            // Undoes the disabled look that the installed-state observer applies while this value
            // is still empty.
            binding.progressBar.setVisibility(View.GONE);
            binding.actionLayout.setEnabled(true);
            binding.actionLayout.setBackgroundResource(R.drawable.upgrade_btn_bg);
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
        // Hides the loading bar that the install click showed.
        if (!((Boolean) activity.viewModel.installedState().getValue())) {
            binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
