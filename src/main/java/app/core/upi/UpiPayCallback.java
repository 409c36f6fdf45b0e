package app.core.upi;

/**
 * The UPI client's callback set up by MiApp: keeps the pay app's answer as the pending result and
 * hands it to the callback of the order waiting for it.
 */
public class UpiPayCallback implements UpiClient.Callback {
    @Override
    public void onResult(String response) {
        PaymentManager manager = PaymentManager.Holder.INSTANCE;
        UpiClient.Callback callback;
        synchronized (manager) {
            manager.pendingResult = response;
            callback = manager.pendingCallback;
        }
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
