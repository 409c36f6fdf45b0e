/*
 * Receives the web payment page's finish signal and its success flag.
 */
package app.billing.webpay;

public interface PaymentCallback {
    void onPaymentFinished();

    void onPaymentResult(boolean success);
}
