/*
 * Handles a login response from an Rx stream. With no user info it reports failure. Otherwise it
 * either updates the session and switches to the returned account at once, or first asks the user
 * to confirm in a reminder dialog. It asks when the request carried a token that differs from the
 * returned account. Confirming runs PostLoginRunnable, which does the same update and switch.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class LoginResultConsumer implements Consumer {
    public final LoginRequest loginRequest;
    public final MiVideoChatActivity activity;
    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        LoginRequest request = this.loginRequest;
        MiVideoChatActivity activity = this.activity;
        ApiCallback callback = this.callback;

        // The item must be a non-null LoginResponse.
        VCProto.LoginResponse response = (VCProto.LoginResponse) obj;
        VCProto.UserInfo userInfo = response.userInfo;

        if (userInfo != null) {
            // Example: vcToken "a", role 3 and jid "b" prompt the user; jid "a", any role other
            // than 3, or an empty vcToken switch directly.
            boolean shouldPromptOnMismatch = !TextUtils.isEmpty(request.vcToken)
                    && userInfo.role == 3
                    && !TextUtils.equals(userInfo.jid, request.vcToken);

            if (shouldPromptOnMismatch) {
                // Progress is dismissed before asking, since the login waits on the user's answer.
                activity.dismissProgress();

                PostLoginRunnable postLoginAction = new PostLoginRunnable(activity, response, userInfo, callback);
                EmptyRunnable emptyAction = new EmptyRunnable();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.dialog_login_reminder, null);
                builder.setView(dialogView);
                androidx.appcompat.app.AlertDialog dialog = builder.create();

                // No only closes the dialog; yes closes it and then runs the session update and
                // switch.
                dialogView.findViewById(R.id.no).setOnClickListener(new DismissThenRunClick(dialog, emptyAction));
                dialogView.findViewById(R.id.yes).setOnClickListener(new DismissThenRunListener(dialog, postLoginAction));

                // Not cancelable, so only the two buttons close it.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                SessionManager.applyComponentInfo(response.componentInfo);
                SessionManager.getInstance().updateUserInfo(userInfo);
                ChatHelper.switchAccountLogin(activity, userInfo.jid, userInfo.vcToken, callback);
            }
        } else {
            // The response arrived but carried no user to log in as.
            callback.onFail("empty user info");
        }
    }

    public LoginResultConsumer(LoginRequest loginRequest, MiVideoChatActivity activity, ApiCallback callback) {
        this.loginRequest = loginRequest;
        this.activity = activity;
        this.callback = callback;
    }
}
