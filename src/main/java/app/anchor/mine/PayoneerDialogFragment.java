/*
 * Shows one of two layouts, chosen by the connected flag. The connected layout has a confirm
 * button with a dismiss listener. The register layout has click listeners on its action button,
 * title text and icon. On start the dialog sends a page-show analytics event tagged connected or
 * connect with the current jid, then sizes its window to the screen width minus 30 dp on each
 * side.
 */
package app.anchor.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.DialogBinding;
import app.databinding.ImageButtonBinding;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

public class PayoneerDialogFragment extends SafeDialogFragment {

    /**
     * This flag is read in onCreateView and onStart, so it must be set before the dialog is shown.
     * It picks both the layout and the analytics type.
     */
    public boolean connected;
    public String label;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        ViewDataBinding binding;
        if (connected) {
            // Each layout is inflated without a parent, and its root view is what onCreateView
            // returns.
            binding = DataBindingUtil.inflate(inflater, R.layout.payoneer_connected_layout, null, false);
            ((DialogBinding) binding).confirmButton.setOnClickListener(new DismissClickListener2(this));
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.payoneer_register_layout, null, false);
            ((ImageButtonBinding) binding).actionButton.setOnClickListener(new PayoneerClickListener(this));
            ((ImageButtonBinding) binding).titleText.setOnClickListener(new PayoneerGuideClickListener(this));
            ((ImageButtonBinding) binding).iconImage.setOnClickListener(new DismissClickListener(this));
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        String jid = SessionManager.getCurrentJid();
        // The event type mirrors the layout choice made in onCreateView.
        String type = connected ? "connected" : "connect";
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("type", type);
        params.put("anchor_jid", jid);

        AnalyticsEvents.sendEvent("event_payoneer_page_show", params);

        // getDialog() or its window can be null, in which case the default window size is kept.
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            int screenWidth = UIHelper.getScreenWidth(MiApp.instance);
            // Example: on a 1080 px wide screen where dp2px(30) is 90, the width becomes 1080 -
            // 180 = 900 px, and the height wraps the content.
            int deltaWidth = DensityUtil.dp2px(30) * 2;
            d.getWindow().setLayout(screenWidth - deltaWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
