/*
 * Shows an account login form as a dialog, with a user id field, a password field, a control that
 * closes it, a control that starts login and a control that shows or hides the password. Starting
 * login trims both fields and logs a sign-in event with channel "account". It then shows the
 * activity's progress and sends the credentials through ApiProvider, wrapping the activity's own
 * loginCallback in a PasswordLoginCallback. onStart widens the window to the screen width less a
 * margin on each side.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.analytics.AnalyticsEvents;
import app.databinding.InputFormBinding;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.login.MiLoginActivity.LoginDialogListener;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public class AccountLoginDialog extends SafeDialogFragment {
    /**
     * Starts false to match the hidden input type set when the view is built; each tap on the eye
     * control flips it.
     */
    public boolean passwordVisible = false;

    /**
     * Must be set, and must be a LoginDialogListener, before the login control is tapped: while it
     * is null the tap does nothing, and any other Listener type fails at the cast.
     */
    public Listener listener;

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        final InputFormBinding binding = (InputFormBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_account_login, null, false);

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String userId = binding.titleInput.getText().toString().trim();
                    String password = binding.contentInput.getText().toString().trim();
                    LoginDialogListener loginListener = (LoginDialogListener) listener;
                    Map<String, String> params = AnalyticsEvents.createCommonParams();
                    params.put("channel", "account");
                    AnalyticsEvents.sendEvent("event_signin_click", params);
                    // Progress is shown before the request; the result reaches the activity's
                    // loginCallback through PasswordLoginCallback.
                    loginListener.this$0.showProgress();
                    MiLoginActivity activity = loginListener.this$0;
                    ApiCallback<Void> loginCallback = activity.loginCallback;
                    ApiProvider.requestUserPwdLogin(activity.bindToLifecycle(), userId, password,
                            new PasswordLoginCallback(activity, loginCallback));
                }
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    binding.contentInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                } else {
                    binding.contentInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text, e.g. position 8 for an 8-character password.
                binding.contentInput.setSelection(binding.contentInput.getText().length());
                binding.submitButton.setImageResource(passwordVisible ? R.drawable.eye_close_dark : R.drawable.eye_open_dark);
            }
        });

        // Sets the initial hidden state, matching passwordVisible being false.
        binding.contentInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // Example: on a 1080 px wide screen at 3 px per dp, the 30 dp margin is 90 px and the
        // window is 1080 - 180 = 900 px wide; the height follows the content.
        int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f);
        int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {

    }
}
