/*
 * Dialog shown before matching that states the per-match coin price for the user's gender and, if
 * the user still qualifies, offers a free new-user coin reward. bind() must run after the content
 * view exists. It wires the button, fills in the price text, records that the tip was shown and
 * sends a display analytics event. A qualifying tap calls setLoading(true) and subscribes to the
 * reward request. RewardSuccessHandler or FreeCoinErrorHandler later calls setLoading(false), and
 * the success handler may also notify the Callback and dismiss the dialog.
 */
package app.module.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;
import app.databinding.ItemRowBinding;
import app.dialog2.BaseDialog;
import app.util2.RotationUpdater;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;
import java.util.Map;

public class MatchTypeDialog extends BaseDialog {

    /**
     * Receives the number of gems granted when the reward request returns status 1.
     */
    public interface Callback {
        void onGemsReceived(int gems);
    }

    /**
     * Compared with "male" to choose which price to show, and with "goddess" to skip the reward
     * request.
     */
    public String gender;

    public ItemRowBinding binding5;

    /**
     * Set by bind() and read by RewardSuccessHandler, which checks it for null before calling it.
     */
    public Callback callback;

    /**
     * Spinner started by setLoading(true) and kept so that setLoading(false) can cancel it; it is
     * null while idle.
     */
    public Animator spinAnimator;

    /**
     * Passed through unchanged to the request-coins analytics, on both success and failure.
     */
    public String source;

    /**
     * Consumes back-key events with repeat count 0, which covers both the press and the release of
     * a single tap, so the back key does not reach the dialog.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
        }
    };

    public MatchTypeDialog(Context context, String gender, String source) {
        super(context);
        // The inherited dialog field is ready once super() has returned, so the key listener can
        // be attached here.
        dialog.setOnKeyListener(keyListener);
        this.source = source;
        this.gender = gender;
    }


    @Override
    public View createContentView(ViewGroup parent) {
        binding5 = (ItemRowBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_match_type_selected, parent, false);

        return binding5.getRoot();
    }

    /**
     * Switches the button between two states. Loading shows the pressed background and a spinning
     * icon in place of the value text; idle shows the normal background and the value text, and
     * cancels the spinner.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            binding5.container.setBackgroundResource(R.drawable.match_btn_pressed_bg);
            binding5.valueText.setVisibility(View.GONE);
            binding5.iconView.setVisibility(View.VISIBLE);

            // Spin the loading icon endlessly until the request finishes
            ImageView spinIcon = binding5.iconView;
            // A new animator is created on every call. The click handler only reaches this while
            // the icon is hidden, so only one spinner runs at a time.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 359);
            animator.addUpdateListener(new RotationUpdater(spinIcon));
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(ViewAnimations.linearInterpolator);
            // Each turn lasts 1000 * 5 / 2 = 2500 ms and sweeps 0 to 359 degrees at a steady
            // speed, restarting from 0 without end.
            animator.setDuration(1000 * 5 / 2);
            spinAnimator = animator;
            animator.start();

        } else {
            binding5.container.setBackgroundResource(R.drawable.match_btn_bg);
            binding5.valueText.setVisibility(View.VISIBLE);
            binding5.iconView.setVisibility(View.GONE);

            // Thanks to this null check, setLoading(false) also works when no spinner was started.
            // Both result handlers call it on every response.
            if (spinAnimator != null) {
                spinAnimator.cancel();
                spinAnimator = null;
            }
        }
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    /**
     * Requires binding5, which createContentView sets. Stores the callback, wires the button and
     * writes the price text into the title.
     */
    public void bind(final Callback callback) {
        this.callback = callback;

        binding5.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users still eligible for free coins request the reward; everyone else just closes the dialog
                if (!AppConfig.getInstance().getBooleanConfig("can_get_free_coins") || AppConfig.getInstance().getBooleanConfig("get_coins") || UIHelper.isAnchor(SessionManager.getCurrentJid()) || SessionManager.isSightEnabled() || TextUtils.equals(gender, "goddess")) {
                    dismissDialog();
                    return;
                }
                AnalyticsEvents.logRawEvent("event_match_type_femal_dialog_btn_click");
                // A visible icon means a request is already in progress, so further taps are
                // ignored until loading is cleared.
                if (binding5.iconView.getVisibility() == View.VISIBLE) {
                    return;
                }
                setLoading(true);
                RequestParams params = new RequestParams();
                params.put("action", 0);
                // The result goes to RewardSuccessHandler or to FreeCoinErrorHandler; both clear
                // the loading state.
                ChatHelper.subscribeSimple(ApiProvider.requestNewUserReward(params), new RewardSuccessHandler(MatchTypeDialog.this), new FreeCoinErrorHandler(MatchTypeDialog.this));
            }
        });

        VeegoProto.VeegoInfoResponse veegoInfo = SessionManager.getInstance().getVeegoInfo();
        // When no session info is loaded, both prices fall back to 5; otherwise the server's
        // values are used. For example, a matchMalePrice of 8 puts "8" into the text.
        int femalePrice = 5;
        if (veegoInfo == null) {
            femalePrice = 5;
        } else {
            femalePrice = SessionManager.getInstance().getVeegoInfo().matchFemalePrice;
        }
        int malePrice = 5;
        if (SessionManager.getInstance().getVeegoInfo() == null) {
            malePrice = 5;
        } else {
            malePrice = SessionManager.getInstance().getVeegoInfo().matchMalePrice;
        }

        // Uses the base dialog's own container binding rather than binding5, so this changes the
        // outer frame's background.
        binding.container.setBackground(context.getResources().getDrawable(R.drawable.bg_white_corn6));
        String match_free_coins_des = context.getResources().getString(R.string.match_free_coins_des);
        // Only "male" selects the male price. Any other value, including null (which
        // TextUtils.equals accepts), selects the female price.
        if (TextUtils.equals(gender, "male")) {
            match_free_coins_des = match_free_coins_des.replace("@", String.valueOf(malePrice));

        } else {
            match_free_coins_des = match_free_coins_des.replace("@", String.valueOf(femalePrice));
        }
        String coins = TextUtils.equals(gender, "male") ? malePrice + " " + context.getResources().getString(R.string.coins) : femalePrice + " " + context.getResources().getString(R.string.coins);
        // Highlights only when the lower-cased phrase is found. For example, a male price of 8
        // with a coins word of "Coins" searches for "8 coins"; otherwise the plain text is shown.
        if (match_free_coins_des.indexOf(coins.toLowerCase()) >= 0) {
            int start = match_free_coins_des.indexOf(coins.toLowerCase());
            SpannableStringBuilder builder = new SpannableStringBuilder(match_free_coins_des);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFAC00")), start, start + coins.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding5.titleText.setText(builder);
        } else {
            binding5.titleText.setText(match_free_coins_des);
        }
        // Saved as soon as bind() runs, whether or not the user ever taps the button.
        AppConfig.getInstance().saveBoolean("has_show_female_and_male_tip", true);

        // Uses the same eligibility checks as the click handler except gender, so a "goddess" user
        // can be reported with has_free_coin true even though a tap only dismisses.
        boolean hasFreeCoin = AppConfig.getInstance().getBooleanConfig("can_get_free_coins") && !AppConfig.getInstance().getBooleanConfig("get_coins") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled();
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("has_free_coin", String.valueOf(hasFreeCoin));
        AnalyticsEvents.sendEvent("event_prompt_single_deduction_show", params);
    }
}
