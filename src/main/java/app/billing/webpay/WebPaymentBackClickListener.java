/*
 * Click handler that asks the web payment screen it holds to show its cancel dialog.
 */
package app.billing.webpay;

import android.view.View;

import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;

public final class WebPaymentBackClickListener implements View.OnClickListener {
    public final WebPaymentActivity activity;

    public WebPaymentBackClickListener(WebPaymentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showCancelDialog();
    }
}
