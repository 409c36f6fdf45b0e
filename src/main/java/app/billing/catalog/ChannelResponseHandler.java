/*
 * Handles a payment channel response. A response with status 1 is stored on the PaymentManager as
 * its cached channels, keyed by the string passed to refreshWithCallback (the currency), with a
 * timestamp that starts the ten-minute freshness window. Any other result is only logged as
 * failed. Either way the manager's listeners and the optional callback are told afterwards.
 */
package app.billing.catalog;

import android.os.SystemClock;

import app.analytics.AnalyticsEvents;
import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class ChannelResponseHandler implements Consumer<VCProto.PaymentChannelsV2Response> {
    public final PaymentManager manager;
    public final String productId;
    public final Callback callback;

    public ChannelResponseHandler(PaymentManager manager, String productId, Callback callback) {
        this.manager = manager;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final void accept(VCProto.PaymentChannelsV2Response response) {
        VCProto.PaymentChannelsV2Response response2 = response;
        final PaymentManager paymentManager = manager;
        final String productIdRef = productId;
        final Callback callbackRef = callback;

        String message = "requestPaymentChannelV2:" + response2;
        String result = "failed";
        String s = null;
        // A null response or a status other than 1 leaves the previous cached response in place.
        if (response2 == null || response2.status != 1) {
            if (response2 == null) {
                s = "null response";
            } else {
                s = "invalid response";
            }
        } else {
            paymentManager.channelKey = productIdRef;
            paymentManager.channelResponse = response2;
            paymentManager.lastUpdateTime = SystemClock.elapsedRealtime();
            result = "success";
        }
        AnalyticsEvents.logPaymentChannelLoadResult(result, s, response2);

        // Notifies with the manager's stored response rather than the argument, so after a failure
        // listeners and the callback get the last good channels, which may still be null.
        paymentManager.notifyListeners(paymentManager.channelResponse);
        if (callbackRef != null) {
            callbackRef.onResult(paymentManager.channelResponse);
        }
    }
}
