/*
 * Error path for a payment channel request. It logs the throwable's text as a failed load, then
 * passes the manager's last stored channel response, possibly null, to its listeners and to the
 * optional callback, so callers get an answer even when the request fails.
 */
package app.billing.catalog;

import app.analytics.AnalyticsEvents;
import app.util2.Callback;

import io.reactivex.functions.Consumer;

public final class FailureHandler implements Consumer<Throwable> {
    public final PaymentManager manager;
    public final Callback callback;

    public FailureHandler(PaymentManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable t) {
        final PaymentManager paymentManager = manager;
        final Callback callbackRef = callback;

        t.toString();
        AnalyticsEvents.logPaymentChannelLoadResult("failed", t.toString(), null);

        paymentManager.notifyListeners(paymentManager.channelResponse);
        if (callbackRef != null) {
            callbackRef.onResult(paymentManager.channelResponse);
        }
    }
}
