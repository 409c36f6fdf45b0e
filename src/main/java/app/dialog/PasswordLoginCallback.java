/*
 * Completes a user-id and password login, as started from AccountLoginDialog. On success it saves
 * flags from the response, updates the session with the returned user and switches the chat login
 * to that account. Failures go straight to the wrapped callback with their message.
 */
package app.dialog;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class PasswordLoginCallback implements ApiCallback {
    public final MiVideoChatActivity activity;
    public final ApiCallback callback;

    public PasswordLoginCallback(MiVideoChatActivity activity, ApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFail(String errMsg) {
        this.callback.onFail(errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        VCProto.UserPwdLoginResponse response = (VCProto.UserPwdLoginResponse) obj;

        // Saved before the user info check, so it is stored even when that info is missing;
        // non-zero gives true.
        AppConfig.getInstance().saveBoolean("is_sight", response.sight != 0);

        VCProto.UserInfo userInfo = response.userInfo;

        if (userInfo != null) {
            if (response.veegoTabInfo != null) {
                AppConfig.getInstance().saveBoolean("enable_match", response.veegoTabInfo.enableMatch);
                AppConfig.getInstance().saveBoolean("enable_discover", response.veegoTabInfo.enableDiscover);
            }
            AppConfig.getInstance().saveBoolean("show_match_price", response.showMatchPrice != 0);

            SessionManager.applyComponentInfo(response.componentInfo);
            SessionManager.getInstance().updateUserInfo(userInfo);
            // The session is updated first; switchAccountLogin then reports success or failure to
            // the wrapped callback.
            ChatHelper.switchAccountLogin(this.activity, userInfo.jid, userInfo.vcToken, this.callback);
        } else {
            this.callback.onFail("migrateLogin empty user info");
        }
    }
}
