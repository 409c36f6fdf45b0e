/*
 * Completes a migrate login. On success it saves flags from the response and clears the clipboard.
 * It then updates the session with the returned user and switches the chat login to that account,
 * reporting the outcome to the wrapped callback. Failures are forwarded with their message.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.config.AppConfig;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class MigrateLoginCallback implements ApiCallback {
    public final MiVideoChatActivity activity;
    public final ApiCallback callback;

    public MigrateLoginCallback(MiVideoChatActivity activity, ApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFail(String errMsg) {
        this.callback.onFail(errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        VCProto.MigrateResponse response = (VCProto.MigrateResponse) obj;

        // Any non-zero sight, e.g. 1, saves true, and 0 saves false; this is saved even when the
        // response has no user info.
        AppConfig.getInstance().saveBoolean("is_sight", response.sight != 0);

        ClipboardManager clipboard = (ClipboardManager) MiApp.instance.getSystemService("clipboard");
        // Replaces the clipboard contents with an empty text clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text_label", ""));

        VCProto.UserInfo userInfo = response.userInfo;

        if (userInfo != null) {

            if (response.veegoTabInfo != null) {
                AppConfig.getInstance().saveBoolean("enable_match", response.veegoTabInfo.enableMatch);
                AppConfig.getInstance().saveBoolean("enable_discover", response.veegoTabInfo.enableDiscover);
            }
            AppConfig.getInstance().saveBoolean("show_match_price", response.showMatchPrice != 0);

            SessionManager.applyComponentInfo(response.componentInfo);
            SessionManager.getInstance().updateUserInfo(userInfo);
            // The session is updated first, then the switch uses the returned jid and vcToken and
            // reports to the wrapped callback.
            ChatHelper.switchAccountLogin(this.activity, userInfo.jid, userInfo.vcToken, callback);
        } else {
            this.callback.onFail("migrateLogin empty user info");
        }
    }
}
