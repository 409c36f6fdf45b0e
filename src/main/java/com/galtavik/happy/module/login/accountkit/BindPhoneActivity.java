/*
 * Screen that shows whether the account already has a phone number bound and, if not, offers a
 * button that starts the phone-login flow inherited from the parent activity. initViews reads the
 * "source" extra, places the header below the status bar, shows the reward row when main info
 * carries phoneBindedReward, and renders the phone from the session's account info. onUserInfo
 * renders it again when new user info arrives, and source is passed on to the click analytics.
 */
package com.galtavik.happy.module.login.accountkit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.facebook.accountkit.AccountKit;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.live.veegopro.chat.R;
import com.galtavik.happy.databinding.BindPhoneBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.UIHelper;

public class BindPhoneActivity extends AbstractBindPhoneActivity<BindPhoneBinding> {

    /**
     * The "source" string travels as an intent extra and is read back in initViews into the
     * inherited source field.
     */
    public static void start(Activity activity, String source) {
        Intent starter = new Intent(activity, BindPhoneActivity.class);
        starter.putExtra("source", source);
        activity.startActivity(starter);
    }

    @Override
    public final void initViews() {
        if (getIntent() != null) {
            source = getIntent().getStringExtra("source");
        }
        UIHelper.fixStatusBar(binding.toolbar);
        binding.toolbar.setTargetName(getResources().getString(R.string.rx));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.headerView.getLayoutParams();
        // Adds the status-bar height to the header's existing top margin so the header starts
        // below the status bar.
        layoutParams.topMargin += UIHelper.getStatusBarHeight(this);
        binding.headerView.setLayoutParams(layoutParams);
        binding.tvBindTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Forces left-to-right so a number such as "+1 …" keeps its order in right-to-left
        // locales.
        binding.tvPhone.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        binding.tvBindTip.setOnClickListener(v -> logBindPhoneClick(v));
        binding.bindButton.setOnClickListener(this::onLoginPhone);

        // The reward row appears only when the session, its main info and phoneBindedReward are
        // all non-null; otherwise it is removed from the layout.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getMainInfo() != null && SessionManager.getInstance().getMainInfo().phoneBindedReward != null) {
            binding.rewardLayout.setVisibility(View.VISIBLE);
            binding.tvReward.setText(getString(R.string.cc, String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.coinCoupon)));
        } else {
            binding.rewardLayout.setVisibility(View.GONE);
        }

        VCProto.AccountInfo info = null;
        if (SessionManager.getInstance() != null) {
            info = SessionManager.getInstance().getAccountInfo();
        }

        String phone = null;
        if (info != null) {
            phone = info.phone;
        }

        // Analytics records whether the page opened with a phone already bound.
        AnalyticsTracker.logBindPhonePageShow(!TextUtils.isEmpty(phone));
        showPhone(phone);
    }

    private void logBindPhoneClick(View v) {
        AnalyticsEvents.logClickBinding(source);
    }

    private void showPhone(@Nullable String phone) {
        if (!TextUtils.isEmpty(phone)) {
            binding.tvPhone.setVisibility(View.VISIBLE);
            try {
                // With a null region the number must be in international form with a leading "+".
                // For example "+14155550100" formats as "+1 415-555-0100". Any other input throws,
                // and the raw string is shown unchanged.
                Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phone, null);
                phone = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (NumberParseException ignored) {
            }
            binding.tvStatus.setText(getString(R.string.io));
            binding.tvPhone.setText(phone);
            // Bound state hides the bind button; the unbound branch shows it and clears the
            // number.
            binding.bindButton.setVisibility(View.GONE);

        } else {
            binding.tvStatus.setText(getString(R.string.t7));
            binding.bindButton.setVisibility(View.VISIBLE);
            binding.tvPhone.setText(null);
            binding.tvPhone.setVisibility(View.GONE);

        }
    }

    public void onLogOut(View v) {
        AccountKit.logOut();
    }

    protected final void bindPhone() {
        // Logs the click, then starts the parent's phone-login flow.
        AnalyticsTracker.logBindPhoneClick();
        startPhoneLogin();
    }

    @Override
    public final void onUserInfo(VCProto.UserInfo userInfo) {
        // A null userInfo is shown as the unbound state.
        showPhone(userInfo != null ? userInfo.phone : null);
    }

    // 登陆
    public void onLoginPhone(View v) {
        bindPhone();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac;
    }
}
