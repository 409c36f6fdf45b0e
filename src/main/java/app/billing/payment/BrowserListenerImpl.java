/*
 * Carries the BrowserPaymentHandler that the UPI fallback in openCustomTab casts back to and uses
 * to resolve UPI apps.
 */
package app.billing.payment;

public class BrowserListenerImpl implements BrowserPaymentHandler.BrowserListener {
    public final BrowserPaymentHandler handler;

    public BrowserListenerImpl(BrowserPaymentHandler handler) {
        this.handler = handler;
    }
}
