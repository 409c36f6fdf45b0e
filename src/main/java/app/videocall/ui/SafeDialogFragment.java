package app.videocall.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment base with three helpers. It dismisses the progress indicator of a hosting
 * MiVideoChatActivity, styles the dialog window, and provides a show() that tolerates state loss.
 */
public class SafeDialogFragment extends DialogFragment {
    public void finishVideoChat() {
        if (getActivity() instanceof MiVideoChatActivity) {
            MiVideoChatActivity videoChatActivity = (MiVideoChatActivity) getActivity();
            videoChatActivity.dismissProgress();
        }
    }

    public void setupDialogWindow() {
        // The dialog and its window can both be null before the dialog is created, so styling is
        // skipped then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Window window = getDialog().getWindow();
            window.requestFeature(1);
            window.setWindowAnimations(R.style.DialogWindowAnimation);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // show() failed: add the dialog through a separate transaction
            if (!isAdded()) {
                // commitAllowingStateLoss lets the add proceed after the state has been saved, and
                // the isAdded check stops the fragment from being added twice.
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        }
    }
}
