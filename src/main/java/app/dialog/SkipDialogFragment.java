/*
 * A two-button dialog whose title and button labels arrive as string resource ids in the
 * arguments. Its click handlers are public fields the caller sets after newInstance. Cancelling is
 * disabled, so back and outside touches do not close it, and its width is fixed each time it
 * starts.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.StatsBinding;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class SkipDialogFragment extends SafeDialogFragment {
    public StatsBinding binding;
    public View.OnClickListener leftClickListener, rightClickListener;

    /**
     * Each int must be a valid string resource id, because setText(int) looks it up as a resource.
     */
    public static SkipDialogFragment newInstance(int title, int clickLeft, int clickRight) {
        SkipDialogFragment dialog = new SkipDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("leftText", clickLeft);
        args.putInt("rightText", clickRight);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupDialogWindow();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_skip, null, false);
        binding.valueText.setText(getArguments().getInt("title"));
        binding.countText.setText(getArguments().getInt("leftText"));
        binding.labelText.setText(getArguments().getInt("rightText"));
        // Listeners are read here, so they must be assigned before the view is created or the
        // buttons do nothing. A copy the system restores has none and could not be closed, so it
        // closes itself; the screen under it shows its own prompt again.
        binding.countText.setOnClickListener(leftClickListener);
        binding.labelText.setOnClickListener(rightClickListener);
        if (leftClickListener == null) dismissAllowingStateLoss();
        this.setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width is the screen width minus 30dp on each side. For example, a 1080px screen
            // at density 3 gives 1080 − 90 × 2 = 900px. Height wraps the content.
            int width = UIHelper.getScreenWidth(MiApp.instance) - DensityUtil.dp2px(30.0F) * 2;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
