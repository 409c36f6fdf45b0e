/*
 * Shows a dialog that cannot be cancelled, telling the current user about a violation. initViews
 * reads the jid, liveId and sid arguments and sends an analytics event. Unlike the anchor dialog,
 * it shows no user name. The confirm button finishes the host activity, and DialogBackKeyListener
 * swallows the back key.
 */
package b.p.b.m.violation;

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

import app.databinding.ActionBarBinding2;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.Map;

public class GoddessViolationDialog extends SimpleBindingFragment<ActionBarBinding2> implements View.OnClickListener {
    public static final int DEFAULT_CODE;

    @Override // app.ui.visibility.SimpleBindingFragment
    public void initViews() {
        ((ActionBarBinding2) this.binding).setClickListener(this);
        // Arguments must be set, and missing keys come back as null and are logged as such.
        Bundle arguments = getArguments();
        String jid = arguments.getString("jid");
        String liveId = arguments.getString("liveId");
        String sid = arguments.getString("sid");
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        String currentJid = SessionManager.getCurrentJid();
        // Assumes createCommonParams returns an ArrayMap. The puts go into the same map that is
        // passed to sendEvent.
        ArrayMap paramMap = (ArrayMap) params;
        paramMap.put("star_jid", currentJid);
        paramMap.put("target_jid", jid);
        paramMap.put("liveId", liveId);
        paramMap.put("sid", sid);
        AnalyticsEvents.sendEvent("event_goddess_violation_system_dialog", params);
    }

    @Override
    public void dismiss() {
        try {
            // Swallows the IllegalStateException that dismiss can throw once the fragment state
            // has been saved.
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only btn_confirm acts, and the host is finished only while it is neither destroyed nor
        // finishing.
        if (view.getId() == R.id.btn_confirm) {
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            activity.finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back presses and outside touches do not cancel, so confirm is the only exit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(DialogBackKeyListener.INSTANCE);
        dialog.show();
        // Sizing errors are swallowed, so the dialog still returns with its default window size.
        try {
            Window window = dialog.getWindow();
            // Full width and wrapped height, inset 30dp on each side.
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override // app.ui.visibility.SimpleBindingFragment
    public int getLayoutId() {
        return R.layout.fragment_violation_dialog;
    }

    static {
        // DEFAULT_CODE is 0 and is read by DialogBackKeyListener.
        DEFAULT_CODE = 0;
    }
}
