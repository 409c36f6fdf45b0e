/*
 * Handles the reply to a phone-binding request for the activity held in the handler's outer field.
 * It first closes the progress indicator, then sorts the reply into success or failure and passes
 * the pending dismiss callback, the flag and the source to the activity's result methods.
 * Afterwards it clears the activity's dismissListener, so that callback serves only one request.
 */
package app.bindphone;

import android.widget.Toast;

import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.accountkit.AbstractBindPhoneActivity;

public class BindPhoneCallback implements ApiCallback {
    public final AbstractBindPhoneActivity.ResponseHandler listener;

    public BindPhoneCallback(AbstractBindPhoneActivity.ResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(String msg) {
        // A request that fails outright has no server status, so it is reported with code -1, the
        // same code used for a null reply.
        listener.outer.dismissProgress();
        AbstractBindPhoneActivity outer = listener.outer;
        outer.onBindPhoneFailed(-1, listener.flag, outer.dismissListener, listener.outer.source);
        listener.outer.dismissListener = null;
    }

    @Override
    public void onSuccess(Object response) {
        VCProto.PhoneBindingResponse resp = (VCProto.PhoneBindingResponse) response;
        String msg = "requestPhoneBinding response:" + resp;

        listener.outer.dismissProgress();
        // Branch order matters: a null reply fails with -1. Status 1 with user info succeeds for
        // any user. Past that, only anchors get status 1 (even without user info) treated as
        // success, and status 3 as a quiet success. Example: a non-anchor with status 1 but null
        // userInfo reaches the final else and is reported as failed with status 1.
        if (resp == null) {
            AbstractBindPhoneActivity outer = listener.outer;
            outer.onBindPhoneFailed(-1, listener.flag, outer.dismissListener, listener.outer.source);
        } else if (resp.status == 1 && resp.userInfo != null) {
            // 成功！
            AbstractBindPhoneActivity.updateUserInfo(this.listener.outer, resp.userInfo);
            AbstractBindPhoneActivity outer = listener.outer;
            outer.onBindPhoneSuccess(resp.status, listener.flag, outer.dismissListener, listener.outer.source);
        } else if (SessionManager.isCurrentUserAnchor()) {
            if (resp.status == 1) {
                AbstractBindPhoneActivity.updateUserInfo(this.listener.outer, resp.userInfo);
                AbstractBindPhoneActivity outer = listener.outer;
                outer.onBindPhoneSuccess(resp.status, listener.flag, outer.dismissListener, listener.outer.source);
            } else if (resp.status == 3) {
                // Status 3 skips the activity's result methods. It runs the dismiss callback
                // directly, logs the binding as successful with "3" and shows a long success
                // toast.
                AbstractBindPhoneActivity.updateUserInfo(this.listener.outer, resp.userInfo);
                if (listener.outer.dismissListener != null) {
                    listener.outer.dismissListener.onDismiss();
                }
                AnalyticsEvents.logBindingResult(listener.outer.source, true, "3");
                Toast.makeText(MiApp.instance, R.string.bind_phone_success, Toast.LENGTH_LONG).show();
            } else {
                AbstractBindPhoneActivity outer = listener.outer;
                outer.onBindPhoneFailed(resp.status, listener.flag, outer.dismissListener, listener.outer.source);
            }
        } else {
            AbstractBindPhoneActivity outer = listener.outer;
            outer.onBindPhoneFailed(resp.status, listener.flag, outer.dismissListener, listener.outer.source);
        }
        listener.outer.dismissListener = null;
    }
}
