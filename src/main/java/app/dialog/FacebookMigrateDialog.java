package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.main.core.module.util.ChatHelper;
import app.databinding.AvatarItemBinding;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

/**
 * Non-cancelable dialog offering to migrate the account shown by the "avatar" and "name"
 * arguments.
 */
public class FacebookMigrateDialog extends SafeDialogFragment {

    public View.OnClickListener onConfirmClick;
    public View.OnClickListener onCancelClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        final AvatarItemBinding binding = (AvatarItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_facebook_migrate, null, false);

        // The listeners are read when the view is created, so they must be set before the dialog
        // is shown. A copy the system restores has none and could not be closed, so it closes
        // itself; the login screen shows a new one.
        binding.badgeLayout.setOnClickListener(onConfirmClick);
        binding.statusText.setOnClickListener(onCancelClick);
        if (onConfirmClick == null) dismissAllowingStateLoss();

        Bundle arguments = getArguments();
        // Without arguments the avatar and name are simply left unset.
        if (arguments != null) {
            String avatarUrl = arguments.getString("avatar");
            String name = arguments.getString("name");

            ChatHelper.loadAvatar(binding.avatarImage, avatarUrl);
            binding.ageText.setText(name);
        }

        // Cancel is disabled so the dialog closes only through the confirm or cancel views.
        setCancelable(false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // Same width rule as the other dialogs: screen width less a 30 margin on each side.
        int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f);
        int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
