/*
 * Web view screen for payment that lets the page's JavaScript report back to the hosting context.
 * A PaymentJsBridge registered under the name "callback" forwards finishPayment and
 * handlePaymentResult to the PaymentCallback, which is the attached context when that context
 * implements the interface. The callback is cleared on detach, so page calls that arrive later are
 * dropped.
 */
package app.billing.webpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.ui.visibility.WebViewFragment;

public class WebPaymentFragment extends WebViewFragment {
    public static final int DEFAULT_STATE = 0;
    public PaymentCallback callback;

    /** Bridge exposed to the payment page's JavaScript as "callback". */
    public class PaymentJsBridge {

        @JavascriptInterface
        public void finishPayment() {
            // The field is read once into a local, so a detach between the null check and the call
            // cannot null it mid-call; JavaScript calls arrive on a WebView background thread.
            PaymentCallback paymentCallback = WebPaymentFragment.this.callback;
            if (paymentCallback != null) {
                paymentCallback.onPaymentFinished();
            }
        }

        @JavascriptInterface
        public void handlePaymentResult(boolean success) {
            PaymentCallback paymentCallback = WebPaymentFragment.this.callback;
            if (paymentCallback != null) {
                paymentCallback.onPaymentResult(success);
            }
        }
    }

    @Override // app.ui.visibility.WebViewFragment
    public Object createJsInterface() {
        return new PaymentJsBridge();
    }

    @Override // app.ui.visibility.WebViewFragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement PaymentCallback leaves callback null, and the bridge
        // then ignores page calls.
        if (context instanceof PaymentCallback) {
            this.callback = (PaymentCallback) context;
        }
    }

    @Override // app.ui.visibility.WebViewFragment
    @SuppressLint({"JavascriptInterface"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        WebView webView = this.webView;
        // The bridge is added only when the base class created a WebView.
        if (webView != null) {
            webView.addJavascriptInterface(new PaymentJsBridge(), "callback");
        }
        return onCreateView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }
}
