/*
 * Click handler that opens PremiumUserDialogFragment. It finds the activity from the root layout
 * in the holder's ConversationsBinding, and shows the dialog only when that activity is a
 * HomeActivity, using its support fragment manager and the dialog's class name as the tag.
 */
package app.history.adapter;

import android.app.Activity;
import android.view.View;

import app.databinding.ConversationsBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.friends.request.PremiumUserDialogFragment;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;
import androidx.fragment.app.DialogFragment;

public final class OpenHistoryDialogListener implements View.OnClickListener {
    public final BindingViewHolder item;

    public OpenHistoryDialogListener(BindingViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The dialog instance is created before the activity check, so a new one is built on every
        // tap even when it is not shown.
        DialogFragment dialog = PremiumUserDialogFragment.newInstance();
        // Any exception from the binding cast, the activity lookup or show is swallowed, and the
        // tap then has no effect.
        try {
            // the dialog is only shown when hosted by the home screen
            Activity activityFromView = UIHelper.getActivityFromView(((ConversationsBinding) item.binding).rootLayout);
            if (activityFromView instanceof HomeActivity) {
                dialog.show(((HomeActivity) activityFromView).getSupportFragmentManager(),
                        PremiumUserDialogFragment.class.getName());
            }
        } catch (Exception ignored) {
        }
    }
}
