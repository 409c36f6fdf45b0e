/*
 * Shows a dialog saying a migration succeeded, naming the source and the target from the
 * arguments, with one confirm button. onStart sizes the window to the screen width minus a 30 dp
 * margin on each side.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.databinding.TripleTextBinding2;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class MigrateSuccessDialog extends SafeDialogFragment {

    /**
     * Set in onCreateView and null before then.
     */
    public TripleTextBinding2 binding;
    public View.OnClickListener onConfirmClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        binding = (TripleTextBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_migrate_success, null, false);

        // Arguments must be present; a missing bundle fails here, while a missing key gives a null
        // name.
        String fromName = getArguments().getString("text1");
        String toName = getArguments().getString("text2");

        // The two names fill the two placeholders of migrate_success_desc, first fromName and then
        // toName.
        binding.textOne.setText(getString(R.string.migrate_success_desc, fromName, toName));
        // onConfirmClick must be set before the view is created. A copy the system restores has
        // none and could not be closed, so it closes itself; home shows a new one.
        binding.textThree.setOnClickListener(onConfirmClick);
        if (onConfirmClick == null) dismissAllowingStateLoss();

        // Back press and outside touches do not close it, so the confirm button is the way out.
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
        int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f);
        int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
