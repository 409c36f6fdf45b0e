package app.videocall.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

import e.n.d.a;
import e.n.d.b_2;
import e.n.d.n_2;

/**
 * Dialog base whose show() falls back to a direct transaction when the normal show throws.
 */
public class SafeDialogFragment extends b_2 {
    public void finishVideoChat() {
        if (getActivity() instanceof MiVideoChatActivity) {
            MiVideoChatActivity videoChatActivity = (MiVideoChatActivity) getActivity();
            videoChatActivity.dismissProgress();
        }
    }

    public void setupDialogWindow() {
        // Window setup is skipped when there is no dialog or window yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Window window = getDialog().getWindow();
            // requestFeature must run before the window content is set, or it throws.
            window.requestFeature(1);
            window.setWindowAnimations(R.style.DialogWindowAnimation);
        }
    }

    @Override
    public void show(n_2 manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // show() failed: add the dialog through a separate transaction
            if (!isAdded()) {
                a ft = new a(manager);
                ft.h(0, this, tag, 1);
                ft.e();
            }
        }
    }
}
