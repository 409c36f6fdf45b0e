/*
 * Non-cancelable dialog fragment that shows a title and a description from its arguments and, when
 * confirm is tapped, finishes the host activity. initViews fills the binding, logs a show event
 * carrying the current user's jid, and sets the manager's comingSoonShowing flag while holding the
 * manager's lock. onCreateDialog makes the window transparent, blocks back and outside touches,
 * shows the dialog, and then stretches it to full width with 30dp side padding.
 */
package app.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.ActionPanelBinding;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.Map;

public class ComingSoonDialogFragment extends SimpleBindingFragment<ActionPanelBinding> implements View.OnClickListener{

    @Override
    public void initViews() {
        binding.setClickListener(this);
        Bundle args = getArguments();
        // Arguments must exist with "title" and "desc" keys; "title" goes to txtSubTitle and
        // "desc" to txtMore, and a fragment without arguments throws here.
        String title = args.getString("title");
        String subtitle = args.getString("desc");
        binding.txtSubTitle.setText(title);
        binding.txtMore.setText(subtitle);

        // The cast requires createCommonParams to return an ArrayMap; any other Map type throws
        // ClassCastException before the event is sent.
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        ((ArrayMap<String, String>) params).put("user_jid", SessionManager.getCurrentJid());
        AnalyticsEvents.sendEvent("event_coming_soon_system_maintenance_dialog_show", params);
        // MaintenanceDialogFragment locks the same singleton to set its own flag, so both flag
        // updates share one monitor.
        synchronized (MaintenanceManager.getInstance()) {
            MaintenanceManager.getInstance().comingSoonShowing.set(true);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing after the fragment's state has been saved throws IllegalStateException; it is
        // swallowed so a late dismiss does not crash.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            final Activity activity = getActivity();
            // finish is called only on a live activity, so a repeated tap or a destroyed host does
            // nothing.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                activity.finish();
        }
    }

    public final static int NO_FLAGS = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // transparent background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Together with the back-key listener, these keep the dialog up until the confirm button
        // finishes the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(ComingSoonBackKeyBlocker.INSTANCE);
        dialog.show();
        // Sizing is applied after show(); any exception here is ignored and the dialog keeps its
        // default size.
        try {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception e) {

        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maintanance_prepare_dialog;
    }
}
