/*
 * Shows a non-cancelable dialog for one phone-binding outcome: a warning prompt, a success or a
 * failure. show() packs the status, error code, finish flag and source into the fragment
 * arguments. onCreateView reads them back into fields and sends the matching show event, and
 * initViews inflates the layout for that status into the root container. On warning and failure,
 * the request button hands the dismiss callback to the host AbstractBindPhoneActivity and starts
 * phone login there. dismiss runs the callback at most once and can finish the host activity.
 */
package app.login.phonebind;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.ButtonTextBinding;
import app.databinding.ButtonTextBinding2;
import app.databinding.ClickButtonBinding;
import app.databinding.ThreeTextBaseBinding;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.login.accountkit.AbstractBindPhoneActivity;

import java.util.Map;

/**
 * 触发绑定时，各种状态弹窗
 */
public class PhoneBindDialog extends SimpleBindingFragment<ClickButtonBinding> implements View.OnClickListener {

    /**
     * 弹窗类型目前有三种：1.提示 2.绑定成功 3.绑定失败
     */
    public enum Status {
        /**
         * Each value's name travels through the arguments bundle under "type" and is matched back
         * by name in onCreateView.
         */
        WARNING, SUCCESS, FAILED
    }

    /**
     * 消失触发的回调
     */
    public interface DismissCallback {
        void onDismiss();
    }

    public String source;

    /**
     * Set directly by show() rather than through the arguments, so it is not restored if the
     * fragment is recreated.
     */
    public DismissCallback dismissCallback;

    /**
     * Stays FAILED when the arguments carry no type or an unknown one.
     */
    public Status status = Status.FAILED;

    /**
     * 某些直接失败造成的绑定请求失败，需要根据不同code对触发原因进行统计
     */
    public int code = -1;

    /**
     * 当弹窗消失是否结束Activity
     */
    public boolean finishOnDismiss = false;

    public static void show(AbstractBindPhoneActivity activity, Status status, int code, boolean finish, DismissCallback callback, String source) {
        PhoneBindDialog dialog = new PhoneBindDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("type", status.name());
        bundle.putInt("code", code);
        bundle.putBoolean("finishOnDismiss", finish);
        bundle.putString("source", source);
        dialog.setArguments(bundle);
        dialog.dismissCallback = callback;
        // Exceptions from the fragment manager are swallowed, for example when showing after state
        // is saved; then no dialog appears and the callback never runs.
        try {
            dialog.show(activity.getSupportFragmentManager(), PhoneBindDialog.class.getName());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void initViews() {
        // 57 is the data binding variable id of the click listener
        binding.setVariable(57, this);
        // Relies on status having been read from the arguments in onCreateView; each branch
        // inflates its own layout and routes its button to onClick.
        switch (status) {
            case WARNING:
                ButtonTextBinding2 warningBinding = (ButtonTextBinding2) DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_warning, binding.rootLayout, true);
                warningBinding.actionButton.setOnClickListener(this);
                // The reward line appears only when the session, its main info and
                // phoneBindedReward all exist; for example, a coinCoupon of 50 is formatted as
                // "50" into the text, and otherwise the title is hidden.
                if (SessionManager.getInstance() != null && SessionManager.getInstance().getMainInfo() != null && SessionManager.getInstance().getMainInfo().phoneBindedReward != null) {
                    warningBinding.titleText.setVisibility(View.VISIBLE);
                    warningBinding.titleText.setText(
                            getString(
                                    R.string.bind_phone_warning_reward,
                                    String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.coinCoupon)
                            )
                    );
                } else {
                    warningBinding.titleText.setVisibility(View.GONE);
                }
                break;
            case FAILED:
                //判断报错是否为2 设置弹窗文字
                ButtonTextBinding failedBinding = (ButtonTextBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_failed, binding.rootLayout, true);
                failedBinding.actionButton.setOnClickListener(this);
                // Code 2 picks the already-bound message; every other code, including -1 and 0,
                // gets the verify-failed message.
                if (code == 2) {
                    failedBinding.messageText.setText(getString(R.string.bind_failed_has_binded));
                } else {
                    failedBinding.messageText.setText(getString(R.string.bind_failed_verify));
                }
                break;
            case SUCCESS:
                ThreeTextBaseBinding successBinding = (ThreeTextBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_phone_bind_success, binding.rootLayout, true);
                successBinding.button.setOnClickListener(this);
                // Same null chain as the warning case; textA shows msgNum, textB shows coinCoupon,
                // and textC is only shown or hidden along with them.
                if (SessionManager.getInstance() != null && SessionManager.getInstance().getMainInfo() != null && SessionManager.getInstance().getMainInfo().phoneBindedReward != null) {
                    successBinding.textA.setVisibility(View.VISIBLE);
                    successBinding.textB.setVisibility(View.VISIBLE);
                    successBinding.textC.setVisibility(View.VISIBLE);
                    successBinding.textA.setText(
                            getString(
                                    R.string.bind_reward_msg,
                                    String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.msgNum)
                            )
                    );
                    successBinding.textB.setText(
                            getString(
                                    R.string.bind_reward_free_coins,
                                    String.valueOf(SessionManager.getInstance().getMainInfo().phoneBindedReward.coinCoupon)
                            )
                    );
                } else {
                    successBinding.textA.setVisibility(View.GONE);
                    successBinding.textB.setVisibility(View.GONE);
                    successBinding.textC.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the callback after running it stops a second dismiss from calling it again.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
            dismissCallback = null;
        }

        // super.dismiss can throw IllegalStateException once the fragment's state is saved; it is
        // ignored so the finish step below still runs.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }

        if (finishOnDismiss) {
            Activity activity = getActivity();
            // Skips finishing when the fragment is detached or the activity is already finishing
            // or destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();
        final int id = v.getId();

        // Only btn_close and btn_request are handled; clicks on other ids do nothing.
        switch (id) {
            case R.id.btn_close:
                this.dismiss();
                break;
            case R.id.btn_request:
                switch (status) {
                    case WARNING:
                        AnalyticsEvents.sendEvent("event_billing_phone_bind_click", AnalyticsEvents.createCommonParams());
                        // The cast assumes the host is an AbstractBindPhoneActivity. The callback
                        // moves to the activity's dismissListener, and both fields are cleared
                        // before dismiss, so dismiss neither calls the callback nor finishes the
                        // activity that just started phone login.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            AbstractBindPhoneActivity bindActivity = (AbstractBindPhoneActivity) activity;
                            bindActivity.dismissListener = dismissCallback;
                            bindActivity.startPhoneLogin();
                            dismissCallback = null;
                            finishOnDismiss = false;
                        }
                        this.dismiss();
                        break;
                    case SUCCESS:
                        this.dismiss();
                        break;
                    case FAILED:
                        // Same hand-off as the warning case, but with an instanceof check; if the
                        // activity is unusable, dismiss still runs the callback and keeps
                        // finishOnDismiss.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                                && activity instanceof AbstractBindPhoneActivity) {
                            AbstractBindPhoneActivity bindActivity = (AbstractBindPhoneActivity) activity;
                            bindActivity.dismissListener = dismissCallback;
                            bindActivity.startPhoneLogin();
                            dismissCallback = null;
                            finishOnDismiss = false;
                        }
                        this.dismiss();
                        break;
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With cancel and outside touches off and the key listener consuming back, the dialog's
        // buttons are the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 按back不消失
        dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
        dialog.show();
        // Failures while sizing the window are ignored, so the dialog is still returned at its
        // default size.
        try {
            final Window window = dialog.getWindow();
            // 左右padding 30dp
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            // With 30dp of decor padding, a MATCH_PARENT width leaves a 30dp margin on each side,
            // and the height follows the content.
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (null != bundle) {
            String type = bundle.getString("type");
            if (TextUtils.equals(type, Status.FAILED.name())) {
                status = Status.FAILED;
            } else if (TextUtils.equals(type, Status.SUCCESS.name())) {
                status = Status.SUCCESS;
            } else if (TextUtils.equals(type, Status.WARNING.name())) {
                status = Status.WARNING;
            }
            // A missing code reads as 0, unlike the field default of -1. Code -1 maps to "check
            // fail", 2 to "repeat bind", and any other value sends a null reason.
            code = bundle.getInt("code", 0);
            String codeDetail = null;
            if (code == -1) {
                codeDetail = "check fail";
            } else if (code == 2) {
                codeDetail = "repeat bind";
            }
            finishOnDismiss = bundle.getBoolean("finishOnDismiss");
            source = bundle.getString("source", null);
            // The success and failure events carry the source, and the failure event also carries
            // the reason; the warning event sends only the common params.
            switch (status) {
                case WARNING:
                    AnalyticsEvents.sendEvent("event_billing_phone_bind_show", AnalyticsEvents.createCommonParams());
                    break;
                case SUCCESS:
                    Map<String, String> paramsMap1 = AnalyticsEvents.createCommonParams();
                    paramsMap1.put("source", source);
                    AnalyticsEvents.sendEvent("event_phone_bind_success_show", paramsMap1);
                    break;
                case FAILED:
                    Map<String, String> paramsMap2 = AnalyticsEvents.createCommonParams();
                    paramsMap2.put("source", source);
                    paramsMap2.put("reason", codeDetail);
                    AnalyticsEvents.sendEvent("event_phone_bind_fail_show", paramsMap2);
                    break;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // This is the outer frame; initViews inflates the status-specific content into its
        // rootLayout.
        return R.layout.fragment_phone_bind_dialog;
    }
}
