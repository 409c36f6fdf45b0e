/*
 * Shows a dialog that cannot be cancelled, reporting a violation involving another user. initViews
 * reads the jid, liveId, sid and userName arguments, puts the user name in the title, and sends an
 * analytics event. The close icon finishes the host activity instead of only dismissing the
 * dialog, and UserDialogBackKeyListener swallows the back key.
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

import app.databinding.ClickItemBinding;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.Map;

public class AnchorViolationDialog extends SimpleBindingFragment<ClickItemBinding> implements View.OnClickListener {
    public static final int DEFAULT_CODE;

    @Override // app.ui.visibility.SimpleBindingFragment
    public void initViews() {
        ((ClickItemBinding) this.binding).setClickHandler(this);
        // Arguments must be set before the view is built. The four keys may be missing, in which
        // case getString gives null.
        Bundle arguments = getArguments();
        String jid = arguments.getString("jid");
        String liveId = arguments.getString("liveId");
        String sid = arguments.getString("sid");
        String userName = arguments.getString("userName");
        ((ClickItemBinding) this.binding).titleText.setText(getString(R.string.live_violation_other_desc, userName));
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        String currentJid = SessionManager.getCurrentJid();
        // The cast assumes createCommonParams returns an ArrayMap. params and paramMap are the
        // same object, so the puts below are included in the event that is sent.
        ArrayMap paramMap = (ArrayMap) params;
        paramMap.put("star_jid", currentJid);
        paramMap.put("target_jid", jid);
        paramMap.put("liveId", liveId);
        paramMap.put("sid", sid);
        AnalyticsEvents.sendEvent("event_anchor_violation_system_dialog", params);
    }

    @Override
    public void dismiss() {
        // An IllegalStateException from dismissing, for example after the host state was saved, is
        // swallowed.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the close icon reacts, by finishing the host activity, which is skipped once the
        // activity is gone or already finishing.
        if (view.getId() == R.id.iv_close) {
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
            // A transparent window background lets the layout's own background and corners show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Neither a back press nor an outside touch cancels the dialog, so the close icon is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(UserDialogBackKeyListener.INSTANCE);
        dialog.show();
        // Any failure while sizing the window is ignored, and the dialog is returned with its
        // default size.
        try {
            Window window = dialog.getWindow();
            // 30dp of side padding on a full-width window, so the dialog spans the screen less the
            // padding.
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width matches the parent and height wraps the content, so the decor padding above
            // sets the visible side margins.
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
        return R.layout.fragment_violation_user_dialog;
    }

    static {
        // DEFAULT_CODE is 0. UserDialogBackKeyListener reads it when handling keys.
        DEFAULT_CODE = 0;
    }
}
