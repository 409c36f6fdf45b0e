package app.core.upi;

/**
 * Process-wide state of a UPI intent payment: the client, and the order waiting for the pay app's
 * answer (cleared when MiApp starts).
 */
public class PaymentManager {
    public UpiClient client;
    public Object pendingOrder;
    public String pendingSku;
    public UpiClient.Callback pendingCallback;
    public String pendingResult;

    public static class Holder {
        public static final PaymentManager INSTANCE = new PaymentManager();
    }
}
