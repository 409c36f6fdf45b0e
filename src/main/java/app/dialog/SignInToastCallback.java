/*
 * Wraps an ApiCallback to show a toast on failure, sign-in failed or visitor login failed
 * depending on isSignIn, and then forwards the message. Success is forwarded as null.
 */
package app.dialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.utility.UIHelper;

public final class SignInToastCallback implements ApiCallback {
    public final ApiCallback callback;
    public final boolean isSignIn;

    public SignInToastCallback(ApiCallback callback, boolean isSignIn) {
        this.callback = callback;
        this.isSignIn = isSignIn;
    }

    @Override
    public void onFail(String errMsg) {
        if (this.isSignIn) {
            UIHelper.showToast(MiApp.instance.getResources().getString(R.string.sign_in_failed));
        } else {
            UIHelper.showToast(MiApp.instance.getResources().getString(R.string.visitor_login_failed));
        }
        this.callback.onFail(errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        Void unused = (Void) obj;
        this.callback.onSuccess(null);
    }
}
