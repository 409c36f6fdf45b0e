/*
 * Shows the bound phone number from the session and offers rebinding. initViews reads source,
 * moves the header and card clear of the status bar, shows the phone, wires the click listeners
 * and logs a page-show event with the user's jid. onUserInfo refreshes the number whenever new
 * user info arrives. Tapping avatarImage goes through onLoginPhone to startPhoneLogin, which logs
 * a click event before running the base Account Kit flow.
 */
package com.galtavik.happy.module.login.accountkit.anchor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.MessageHeaderBinding;
import app.analytics.AnalyticsEvents;
import app.bindphone.anchor.AnchorBindPhoneClickListener;
import app.billing.gems.SessionManager;

import com.facebook.accountkit.AccountKit;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.accountkit.AbstractBindPhoneActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

/**
 * 安全中心：展示已绑定的手机号，并可重新绑定。
 */

public class AnchorBindPhoneActivity extends AbstractBindPhoneActivity<MessageHeaderBinding> {

    public final static int DEFAULT_FLAG = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_bind_phone;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("source");
        }

        UIHelper.fixStatusBar(binding.headerView);
        binding.headerView.setTargetName(getResources().getString(R.string.anchor_phone_binding));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
        // Adds the status bar height to the card's existing top margin, e.g. 16 px plus a 24 px
        // bar gives 40 px.
        layoutParams.topMargin = layoutParams.topMargin + UIHelper.getStatusBarHeight(this);
        binding.cardView.setLayoutParams(layoutParams);
        //手机号始终从左到右显示
        binding.levelText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        String phone = null;
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.phone;
        }

        // A null or empty phone is logged as not bound.
        AnalyticsEvents.logMePhoneBindShow(!TextUtils.isEmpty(phone));

        displayFormattedPhone(phone);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_phonebinding_anchor_arrow);
        if(UIHelper.isRTL(this) && drawable != null){
            // Auto-mirroring flips the arrow only in right-to-left layouts; the null check skips
            // it when no drawable is returned.
            drawable.setAutoMirrored(true);//适配RTL语言
        }

        binding.avatarImage.setBackground(drawable);
        binding.avatarImage.setOnClickListener(this::onLoginPhone);
        binding.statusText.setOnClickListener(new AnchorBindPhoneClickListener(this));
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        String userJId = SessionManager.getCurrentJid();
        params.put("user_jid", userJId);
        AnalyticsEvents.sendEvent("event_account_security_page_show", params);
    }

    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {
        String phone = null;
        if(userInfo != null){
            phone = userInfo.phone;
        }
        displayFormattedPhone(phone);
    }

    @Override
    public void startPhoneLogin() {
        // The click event is sent before the base flow, so it is logged even if a permission
        // request comes first.
        AnalyticsEvents.sendEvent("event_me_phone_bind_click", AnalyticsEvents.createCommonParams());
        super.startPhoneLogin();
    }

    /**
     * Parsing with a null region succeeds only for numbers starting with '+': "+14155550100" shows
     * as "+1 415-555-0100". Other strings hit the catch and appear unchanged; a null phone also
     * lands there and leaves the text empty.
     */
    public final void displayFormattedPhone(String phone) {

        binding.levelText.setVisibility(View.VISIBLE);

        try {
            Phonenumber.PhoneNumber protoParsedPhone = PhoneNumberUtil.getInstance().parse(phone, null);
            phone = PhoneNumberUtil.getInstance().format(protoParsedPhone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException numberParseException) {
        }

        binding.countText.setText(getString(R.string.anchor_phone_binding_verified_number));
        binding.levelText.setText(phone);
    }

    public void onLogOut(View view) {
        // Clears Account Kit's stored login; requestAccountAndBind looks up the account with that
        // stored token, so lookups fail until a new login.
        AccountKit.logOut();
    }

    public void onLoginPhone(View view) {
        // Adapter so the avatar click listener can start the login flow.
        startPhoneLogin();
    }
}
