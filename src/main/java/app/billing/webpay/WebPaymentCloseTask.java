/*
 * Runnable that cancels the payment on the web payment screen; any exception from the cancel is
 * printed and swallowed, so it never reaches whatever runs the task.
 */
package app.billing.webpay;

import android.os.Bundle;

import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;

public final class WebPaymentCloseTask implements Runnable {
    public final WebPaymentActivity activity;

    public WebPaymentCloseTask(WebPaymentActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebPaymentActivity webPaymentActivity = this.activity;
        try {
            new Bundle();
            webPaymentActivity.cancelPayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
