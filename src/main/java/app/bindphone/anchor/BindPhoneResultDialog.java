/*
 * Shows the result of an anchor's phone binding as a dialog that cannot be cancelled, in one of
 * three forms: a warning inviting binding, a success notice, or a failure with a retry. show packs
 * the type, code, finish flag and source into arguments, and onCreateView reads them back before
 * the base class builds the view. The dismiss callback lives only in a field, and dismiss fires it
 * at most once before it may finish the host activity. The action button either closes the dialog
 * or restarts binding, handing the callback onward and clearing it here so it does not fire twice.
 */
package app.bindphone.anchor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.databinding.AbstractActionPanelBinding;
import app.databinding.ButtonLayoutBinding;
import app.databinding.CardBaseBinding;
import app.databinding.PayDialogBinding;
import app.login.phonebind.PhoneBindDialog;
import app.config.AppConfig;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.accountkit.AbstractBindPhoneActivity;
import com.galtavik.happy.module.login.accountkit.BindPhoneTransparentActivity;

import java.util.Map;

public class BindPhoneResultDialog extends SimpleBindingFragment<ButtonLayoutBinding>
        implements View.OnClickListener {
    /**
     * Code used when the arguments carry none.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * These defaults hold until onCreateView overwrites them from the arguments.
     */
    public ResultType resultType = ResultType.FAILED;
    public int resultCode = -1;
    public boolean finishOnDismiss = false;
    /**
     * Kept out of the arguments, so a dialog the system recreates has no callback.
     */
    public PhoneBindDialog.DismissCallback dismissListener;
    public String source = "";

    public BindPhoneResultDialog() {
    }

    public static void show(MiVideoChatActivity activity, ResultType resultType, int resultCode, boolean finishOnDismiss, PhoneBindDialog.DismissCallback callback, String source) {
        BindPhoneResultDialog dialog = new BindPhoneResultDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", resultType.name());
        bundle.putInt("code", resultCode);
        bundle.putBoolean("finishOnDismiss", finishOnDismiss);
        bundle.putString("source", source);
        dialog.setArguments(bundle);
        dialog.dismissListener = callback;
        // Exceptions from showing, such as committing after state is saved, are swallowed, so the
        // dialog can silently fail to appear.
        try {
            dialog.show(activity.getSupportFragmentManager(), BindPhoneResultDialog.class.getName());
        } catch (Exception e) {
        }
    }

    @Override
    public void initViews() {
        binding.setVariable(57, this);
        switch (resultType) {
            case WARNING:
                CardBaseBinding warningBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_anchor_phone_bind_warning
                                , binding.rootLayout, true);
                warningBinding.button.setOnClickListener(this);
                // The gift icon and gem price are filled in only when a binding gift id is
                // configured and a matching prop exists. Otherwise the layout keeps its own
                // contents.
                String giftId = ChatHelper.getPhoneBindingGiftId();
                VCProto.VPBProp prop = null;
                if (!TextUtils.isEmpty(giftId)) {
                    prop = ChatHelper.findPropById(giftId);
                }
                if (prop != null) {
                    ChatHelper.loadImage(warningBinding.imageA, prop.iconUrl);
                    warningBinding.textD.setText(String.valueOf(prop.gemsPrice));
                }
                // Records when the warning was shown, in epoch milliseconds. Only the warning form
                // writes this key.
                AppConfig.getInstance().putLong("last_phone_binding_warning_show", System.currentTimeMillis());
                break;
            case SUCCESS:
                PayDialogBinding successBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_anchor_phone_bind_success
                                , binding.rootLayout, true);
                successBinding.confirmButton.setOnClickListener(this);
                giftId = ChatHelper.getPhoneBindingGiftId();
                prop = null;
                if (!TextUtils.isEmpty(giftId)) {
                    prop = ChatHelper.findPropById(giftId);
                }
                if (prop != null) {
                    ChatHelper.loadImage(successBinding.closeIcon, prop.iconUrl);
                    successBinding.footerText.setText(String.valueOf(prop.gemsPrice));
                }
                break;
            case FAILED:
                AbstractActionPanelBinding failedBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_anchor_phone_bind_failed
                                , binding.rootLayout, true);
                failedBinding.actionButton.setOnClickListener(this);
                // Code 2 shows the conflict message. Every other code, including -1 and 0, shows
                // the generic verify failure text.
                if (resultCode == 2) {
                    failedBinding.titleText.setText(getString(R.string.anchor_phone_binding_conflict));
                } else {
                    failedBinding.titleText.setText(getString(R.string.bind_failed_verify));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anchor_phone_bind_dialog;
    }

    @Override
    public void dismiss() {
        // The callback is nulled before the superclass dismiss, so repeated dismiss calls fire it
        // only once.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        // IllegalStateException from dismissing after state loss is ignored, so the finish step
        // below still runs.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {

        }
        if(finishOnDismiss){
            Activity activity = getActivity();
            if(activity!=null && !activity.isFinishing() && !activity.isDestroyed()){
              activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // May be null when the fragment is detached, so every branch that uses it checks first.
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_request:
                switch (resultType) {
                    case WARNING:
                        AnalyticsEvents.logClickBinding(source);
                        if(activity!=null && !activity.isFinishing() && !activity.isDestroyed()){
                            BindPhoneTransparentActivity.start(activity,source,true);
                            // Both are cleared once binding continues in the transparent activity.
                            // The dismiss below then neither reports a close nor finishes the
                            // screen that binding returns to. When no usable activity exists,
                            // dismiss behaves as for close.
                            dismissListener = null;
                            finishOnDismiss = false;
                        }
                        dismiss();
                        break;
                    case SUCCESS:
                        dismiss();
                        break;
                    case FAILED:
                        // Retry works only when the host is an AbstractBindPhoneActivity. The
                        // callback moves to that activity, so the next binding result reports to
                        // it instead of being fired here.
                        if(activity!=null && !activity.isFinishing() && !activity.isDestroyed()
                                && activity instanceof AbstractBindPhoneActivity){
                            AbstractBindPhoneActivity activity1 = (AbstractBindPhoneActivity) activity;
                            activity1.dismissListener = dismissListener;
                            activity1.startPhoneLogin();
                            dismissListener = null;
                            finishOnDismiss = false;
                        }
                        dismiss();
                        break;
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.
                    TRANSPARENT));
        }
        // Not cancelable and the back key is consumed, so only the buttons can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyListener.instance);
        dialog.show();
        // After showing, the window gets 30dp of horizontal padding on each side with full width
        // and wrapped height. Any failure here is ignored, leaving the default window size.
        try {
            android.view.Window window = dialog.getWindow();
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception ignored) {

        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("type");
            // A missing or unknown type name keeps the current value, which is FAILED unless
            // already changed.
            if (TextUtils.equals(name, ResultType.FAILED.name())) {
                resultType = ResultType.FAILED;
            } else if (TextUtils.equals(name, ResultType.SUCCESS.name())) {
                resultType = ResultType.SUCCESS;
            } else if (TextUtils.equals(name, ResultType.WARNING.name())) {
                resultType = ResultType.WARNING;
            }
            // A missing code becomes 0, though show always writes one.
            resultCode = bundle.getInt("code", DEFAULT_CODE);
            finishOnDismiss = bundle.getBoolean("finishOnDismiss");
            // A missing source becomes null, replacing the empty default.
            source = bundle.getString("source", null);
            // The pop-up event with the user's jid is sent each time a warning view is created,
            // including recreations.
            if (resultType == ResultType.WARNING) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("user_jid", SessionManager.getCurrentJid());
                AnalyticsEvents.sendEvent("event_binding_phone_pop_ups_show", params);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public enum ResultType {
        WARNING, SUCCESS, FAILED
    }
}
