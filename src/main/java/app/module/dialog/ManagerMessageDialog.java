/*
 * Shows a message dialog built from title, body and action arguments. newInstance puts these in
 * the arguments bundle and keeps the context in a field. With action "a3", the button signs the
 * user out and restarts login; any other action gives a plain OK button. The close icon always
 * dismisses, and onStart sizes the window to the screen width minus side margins.
 */
package app.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.InfoItemBinding;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.SafeDialogFragment;
import app.chat.PushNotifier;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.utility.UIHelper;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ManagerMessageDialog extends SafeDialogFragment {
    /**
     * Set only through newInstance. It is used to start the login screen after a successful
     * sign-out.
     */
    public Context context;

    public static ManagerMessageDialog newInstance(Context context, String title, String subTitle, String action) {
        ManagerMessageDialog df = new ManagerMessageDialog();
        df.context = context;
        Bundle arg = new Bundle();
        arg.putString("title", title);
        arg.putString("body", subTitle);
        arg.putString("action", action);
        df.setArguments(arg);

        return df;
    }

    public ManagerMessageDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setupDialogWindow();
        String title, body, action;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            body = getArguments().getString("body");
            action = getArguments().getString("action");
        } else {
            title = null;
            body = null;
            action = null;
        }

        // Dismissal is requested when the title or body is empty, but the view below is still
        // inflated and returned.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            dismiss();
        }

        final InfoItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_manager_message_success, null, false);
        // The title fills subtitleText and the body fills titleText.
        binding.subtitleText.setText(title);
        binding.titleText.setText(body);

        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Logs the success-show event only when action is null or empty. For "a3" or any other
        // non-empty action, nothing is logged here.
        if (!TextUtils.equals(action, "a3") && TextUtils.isEmpty(action)) {
            AnalyticsEvents.logRawEvent("event_review_dialog_success_show");
        }

        // Final copy so that the click handler below can capture it.
        final String actionType = action;

        if (TextUtils.equals(actionType, "a3")) {
            binding.valueText.setVisibility(View.VISIBLE);
            binding.valueText.setText(R.string.manager_message_resign_in);
            binding.valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Stops repeat taps while the sign-out request is running.
                    v.setClickable(false);
                    if (TextUtils.equals(actionType, "a3")) {
                        // On success, pending notifications are cancelled, the sign-out result is
                        // logged, the session is cleared and auto login starts. On failure nothing
                        // happens, and the dialog is already closed.
                        ChatHelper.disablePushAndLogout(null,
                                new ApiCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void response) {
                                        PushNotifier.cancelAll();
                                        AnalyticsEvents.logResultEvent("event_signout_result", true);

                                        SessionManager.getInstance().clear();
                                        MiLoginActivity.startAutoLogin(context, "manager_message_dialog");
                                    }

                                    @Override
                                    public void onFail(String err) {
                                    }
                                });

                        // Logged as soon as the request has been started, whatever its outcome.
                        AnalyticsEvents.logRawEvent("event_identity_dialog_resignin_click");
                    }
                }
            });
        } else {
            binding.valueText.setVisibility(View.VISIBLE);
            binding.valueText.setText(R.string.ok);
            binding.valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Screen width minus 30dp per side, as in IllegalNameDialog, but here the cancellation
            // settings are left as they are.
            final int dimen = DensityUtil.dp2px(30.0F);
            final int width = UIHelper.getScreenWidth(MiApp.instance) - (dimen * 2);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
