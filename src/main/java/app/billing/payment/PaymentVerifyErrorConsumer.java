/*
 * Handles a failed verify request for a custom-tab session: it logs the failure and broadcasts
 * failed/exception through the session.
 */
package app.billing.payment;

import app.analytics.AnalyticsEvents;

import io.reactivex.functions.Consumer;

// Lambda for payment verification error callback
public final class PaymentVerifyErrorConsumer implements Consumer {
    public final BrowserPaymentHandler.BrowserSession session;

    public PaymentVerifyErrorConsumer(BrowserPaymentHandler.BrowserSession session) {
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        session.extras.putString("from", "chromeTab");
        // A null throwable is logged with an empty message.
        AnalyticsEvents.logOtherPaymentVerify("failed", "verify failed", throwable == null ? "" : throwable.getMessage(), session.extras);
        session.postResult("failed", "exception");
    }
}
