/*
 * Adapts a request result to the callback held in a ChatHelper.CallbackHolder, reporting success
 * with null whether the request succeeded or failed; the failure message is not passed on.
 */
package app.dialog;

import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.ApiCallback;

public class ForwardingCallback implements ApiCallback {

    public final ChatHelper.CallbackHolder wrapped;

    public ForwardingCallback(ChatHelper.CallbackHolder callback) {
        this.wrapped = callback;
    }

    @Override
    public void onFail(String msg) {
        wrapped.callback.onSuccess(null);
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        wrapped.callback.onSuccess(null);
    }
}
