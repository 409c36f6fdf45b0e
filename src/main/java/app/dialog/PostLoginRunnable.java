/*
 * Finishes a login the user confirmed in the reminder dialog. It updates the session with the
 * response's component and user info, then switches the chat login to the returned account. Its
 * own callback closes the progress view before passing the result on to the caller's callback,
 * with success given as null.
 */
package app.dialog;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class PostLoginRunnable implements Runnable {
    public final MiVideoChatActivity activity;
    public final VCProto.LoginResponse response;
    public final VCProto.UserInfo userInfo;
    public final ApiCallback callback;

    @Override
    public void run() {
        // Progress is hidden first; dismissProgress then runs again when the switch finishes, on
        // success or failure.
        this.activity.hideProgress();

        SessionManager.applyComponentInfo(this.response.componentInfo);
        SessionManager.getInstance().updateUserInfo(this.userInfo);

        MiVideoChatActivity activity = this.activity;
        String jid = this.userInfo.jid;
        String vcToken = this.userInfo.vcToken;
        ApiCallback finalCallback = this.callback;

        // Wraps the caller's callback so progress is dismissed before either outcome is passed on.
        ApiCallback wrappedCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                Void emptyData = (Void) data;
                activity.dismissProgress();
                finalCallback.onSuccess(null);
            }

            @Override
            public void onFail(String errMsg) {
                activity.dismissProgress();
                finalCallback.onFail(errMsg);
            }
        };

        ChatHelper.switchAccountLogin(activity, jid, vcToken, wrappedCallback);
    }

    public PostLoginRunnable(MiVideoChatActivity activity, VCProto.LoginResponse response, VCProto.UserInfo userInfo, ApiCallback callback) {
        this.activity = activity;
        this.response = response;
        this.userInfo = userInfo;
        this.callback = callback;
    }
}
