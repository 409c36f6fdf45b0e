/*
 * Shows a retry prompt with retry and cancel buttons, whose listeners the caller assigns before
 * the dialog is shown. Back press and outside touches do not close it. onStart sizes its window to
 * the screen width minus 30 dp on each side.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.databinding.TripleTextBinding4;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class RetryDialog extends SafeDialogFragment {

    /**
     * Set in onCreateView and null before then.
     */
    public TripleTextBinding4 binding;

    public View.OnClickListener onRetryClick;
    public View.OnClickListener onCancelClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        binding = (TripleTextBinding4) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_retry, null, false);

        binding.txtSecond.setOnClickListener(onRetryClick);
        binding.txtThird.setOnClickListener(onCancelClick);
        // A copy the system restores has no listeners and could not be closed, so it closes
        // itself; the login screen shows a new one.
        if (onRetryClick == null) dismissAllowingStateLoss();

        // Not cancelable, so one of the button listeners has to close it.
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
        // Example: a 720 px screen at 2 px per dp gives a 60 px margin and a window 600 px wide.
        int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f);
        int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
