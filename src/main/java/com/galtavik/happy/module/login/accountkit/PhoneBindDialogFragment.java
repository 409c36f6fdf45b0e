/*
 * Dialog that reports the result of a phone-binding attempt as one of three types: WARNING,
 * SUCCESS or FAILED. show packs type, code, finishOnDismiss and source into the fragment
 * arguments, but sets the callback directly on the field, so only the argument values survive
 * fragment recreation. onCreateView reads those arguments back and logs analytics for the type,
 * and initViews inflates a type-specific layout into rootLayout. onClick either dismisses or hands
 * the callback to the hosting activity and restarts phone login. dismiss runs the callback at most
 * once and can finish the hosting activity.
 */
package com.galtavik.happy.module.login.accountkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.billing.gems.SessionManager;
import app.databinding.ButtonTextBinding;
import app.databinding.ButtonTextBinding2;
import app.databinding.ClickButtonBinding;
import app.databinding.ThreeTextBaseBinding;
import app.login.phonebind.PhoneBindDialog;
import app.ui.visibility.SimpleBindingFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.ScreenUtils;

public class PhoneBindDialogFragment extends SimpleBindingFragment<ClickButtonBinding> implements View.OnClickListener {
    /**
     * Not stored in the arguments, so it is null after recreation. It is cleared after one use in
     * dismiss or when handed to the activity.
     */
    private PhoneBindCallback callback;
    private DialogType dialogType;
    private int code;
    /**
     * When true, dismiss also finishes the hosting activity; clearCallback resets it to false.
     */
    private boolean finishOnDismiss;

    private String source;

    public enum DialogType {
        WARNING,
        SUCCESS,
        FAILED
    }

    /**
     * Defaults that remain when the arguments are missing or hold an unknown type name.
     */
    public PhoneBindDialogFragment() {
        dialogType = DialogType.FAILED;
        code = -1;
        finishOnDismiss = false;
    }

    static void show(AbstractBindPhoneActivity activity, DialogType type, int code, boolean finishOnDismiss,
                            PhoneBindCallback callback, String source) {
        PhoneBindDialogFragment dialogFragment = new PhoneBindDialogFragment();
        Bundle extras = new Bundle();
        // The type is stored by enum name and matched back by string in onCreateView.
        extras.putString("type", type.name());
        extras.putInt("code", code);
        extras.putBoolean("finishOnDismiss", finishOnDismiss);
        extras.putString("source", source);
        dialogFragment.setArguments(extras);
        dialogFragment.callback = callback;

        // Any exception from show is swallowed, such as FragmentManager's IllegalStateException
        // after the activity has saved its state, so the dialog simply does not appear.
        try {
            dialogFragment.show(activity.getSupportFragmentManager(), PhoneBindDialogFragment.class.getName());
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        if (args != null) {
            String typeName = args.getString("type");
            // An unrecognised or missing name leaves dialogType at its current value, FAILED from
            // the constructor.
            if (TextUtils.equals(typeName, DialogType.FAILED.name())) {
                dialogType = DialogType.FAILED;
            } else if (TextUtils.equals(typeName, DialogType.SUCCESS.name())) {
                dialogType = DialogType.SUCCESS;
            } else if (TextUtils.equals(typeName, DialogType.WARNING.name())) {
                dialogType = DialogType.WARNING;
            }

            // A missing code reads as 0. Only -1 and 2 map to a reason string, and any other code
            // sends a null reason to the failure analytics.
            code = args.getInt("code", 0);
            String reason = null;
            switch (code) {
                case -1:
                    reason = "check fail";
                    break;
                case 2:
                    reason = "repeat bind";
                    break;
                default:
            }
            finishOnDismiss = args.getBoolean("finishOnDismiss");
            source = args.getString("source", null);

            // Analytics runs each time the view is created, including after recreation, not just
            // once per show call.
            switch (dialogType) {
                case FAILED:
                    AnalyticsTracker.logBindPhoneFailed(source, reason);
                    break;
                case SUCCESS:
                    AnalyticsTracker.logBindPhoneSuccess(source);
                    break;
                case WARNING:
                    AnalyticsTracker.logBindPhoneWarningShow();
                    break;
                default:
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither back nor an outside touch closes the dialog; the only ways out are the layout's
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> isBackKey(dialogInterface, i, keyEvent));
        dialog.show();
        try {
            final Window window = dialog.getWindow();
            // 30dp side padding on a full-width window gives a dialog that spans the screen minus
            // 30dp each side. A failure here is ignored and leaves the default window size.
            window.getDecorView().setPadding(ScreenUtils.dpToPx(30), 0, ScreenUtils.dpToPx(30), 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_phone_bind_dialog;
    }

    @Override
    public final void initViews() {
        // expose this fragment to the layout as binding variable 57 (click listener)
        binding.setVariable(57, this);
        switch (dialogType) {
            case FAILED:
                ButtonTextBinding phoneBindFailedBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_failed, binding.rootLayout, true);
                phoneBindFailedBinding.actionButton.setOnClickListener(this);
                // Code 2 gets its own message, and every other code, including -1, gets the
                // generic one.
                switch (code) {
                    case 2:
                        phoneBindFailedBinding.messageText.setText(getString(R.string.c2));
                        break;
                    case -1:
                    default:
                        phoneBindFailedBinding.messageText.setText(getString(R.string.c3));
                        break;
                }
                break;
            case SUCCESS:
                ThreeTextBaseBinding successBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_success, binding.rootLayout, true);
                successBinding.button.setOnClickListener(this);

                // The three reward texts show only when reward info is present. textA and textB
                // get the message count and coin-coupon values, while textC's text comes from the
                // layout.
                if (SessionManager.getInstance() == null || SessionManager.getInstance().getMainInfo() == null || SessionManager.getInstance().getMainInfo().phoneBindedReward == null) {
                    successBinding.textA.setVisibility(View.GONE);
                    successBinding.textB.setVisibility(View.GONE);
                    successBinding.textC.setVisibility(View.GONE);
                } else {
                    successBinding.textA.setVisibility(View.VISIBLE);
                    successBinding.textB.setVisibility(View.VISIBLE);
                    successBinding.textC.setVisibility(View.VISIBLE);

                    successBinding.textA.setText(getString(R.string.cd, String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.msgNum)));
                    successBinding.textB.setText(getString(R.string.cc, String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.coinCoupon)));
                }

                // Refreshes the session's main info after a successful bind.
                SessionManager.getInstance().refreshMainInfo(null);
                break;
            case WARNING:
                ButtonTextBinding2 warningBinding =
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_warning, binding.rootLayout, true);
                warningBinding.actionButton.setOnClickListener(this);

                // The warning title shows only when reward info is present and then names the
                // coin-coupon amount.
                if (SessionManager.getInstance() == null || SessionManager.getInstance().getMainInfo() == null || SessionManager.getInstance().getMainInfo().phoneBindedReward == null) {
                    warningBinding.titleText.setVisibility(View.GONE);
                } else {
                    warningBinding.titleText.setVisibility(View.VISIBLE);
                    warningBinding.titleText.setText(getString(R.string.ca, String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.coinCoupon)));
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;

            case R.id.btn_request:
                switch (dialogType) {
                    case WARNING:
                        AnalyticsTracker.logBindPhoneWarningConfirm();
                        // Passes the callback to the activity's dismissListener before restarting
                        // login. clearCallback then nulls this fragment's reference and
                        // finishOnDismiss, so the dismiss below neither fires the callback nor
                        // finishes the activity.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            ((AbstractBindPhoneActivity) activity).dismissListener = callback;
                            ((AbstractBindPhoneActivity) activity).startPhoneLogin();
                            clearCallback();
                        }
                        dismiss();
                        break;
                    case FAILED:
                        // Same hand-over as WARNING, guarded here by an instanceof check on the
                        // activity.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                                && activity instanceof AbstractBindPhoneActivity) {
                            ((AbstractBindPhoneActivity) activity).dismissListener = callback;
                            ((AbstractBindPhoneActivity) activity).startPhoneLogin();
                            clearCallback();
                        }
                        dismiss();
                        break;
                    case SUCCESS:
                        dismiss();
                        break;

                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Nulling after the call keeps the callback from firing twice if dismiss runs again.
        if (callback != null) {
            callback.onDismiss();
            callback = null;
        }
        // An IllegalStateException from the base dismiss is ignored, so the finish step below
        // still runs.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
        }

        // Finishes the hosting activity only if it is still alive; a detached fragment returns a
        // null activity and skips this.
        if (finishOnDismiss) {
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public static boolean canShow(DialogType type, String source) {
        return false;
    }

    private void clearCallback() {
        callback = null;
        finishOnDismiss = false;
    }

    /**
     * Returning true for the back key consumes it; other keys return false and are handled
     * normally.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Adds no methods of its own; it only gives PhoneBindDialog.DismissCallback a name local to
     * this dialog.
     */
    public interface PhoneBindCallback extends PhoneBindDialog.DismissCallback {
    }
}
