/*
 * Shows the reward message rules, putting four reward amounts from the session into one formatted
 * string, with a close icon that dismisses. A show event carrying the source argument is sent only
 * when arguments exist. onStart sets the width to the screen width minus 30dp on each side.
 */
package app.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconTextBinding;
import app.analytics.AnalyticsEvents;
import app.videocall.ui.SafeDialogFragment;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Map;

public class RewardSmsRuleDialog extends SafeDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        if (getArguments() != null) {
            // source may be null if the key is missing; it goes into the params as it is.
            final String source = getArguments().getString("source");
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("source", source);
            AnalyticsEvents.sendEvent("event_message_reward_sms_rules_show", params);
        }

        IconTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_reward_sms_rule, null, false);

        // Levels 1 to 4 map in order to the four format arguments of the rule string, each passed
        // as text.
        final int reward1 = SessionManager.getRewardIncome(1);
        final int reward2 = SessionManager.getRewardIncome(2);
        final int reward3 = SessionManager.getRewardIncome(3);
        final int reward4 = SessionManager.getRewardIncome(4);

        binding.labelText.setText(getString(R.string.reward_sms_rule_2, String.valueOf(reward1), String.valueOf(reward2), String.valueOf(reward3), String.valueOf(reward4)));
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int dimen = DensityUtil.dp2px(30.0F);
            // For example, a 1080px screen at density 3 gives 1080 - 180 = 900px wide, and the
            // height wraps the content.
            int width = UIHelper.getScreenWidth(MiApp.instance) - (dimen * 2);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
