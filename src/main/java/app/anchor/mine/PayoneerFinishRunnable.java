/*
 * Closes the Payoneer web page and hands a boolean outcome to the screen that started it, under
 * the "result" extra.
 */
package app.anchor.mine;

import android.content.Intent;

import com.galtavik.happy.module.mine.PayoneerWebViewActivity;

import java.util.Objects;

public final class PayoneerFinishRunnable implements Runnable {
    public final PayoneerWebViewActivity activity;
    public final boolean result;

    @Override
    public final void run() {
        PayoneerWebViewActivity payoneerWebViewActivity = this.activity;
        boolean z =
                this.result;
        Objects.requireNonNull(payoneerWebViewActivity);
        Intent intent = new Intent();
        intent.putExtra("result",
                z);
        // -1 is RESULT_OK, so a false outcome also returns RESULT_OK and only the extra carries
        // it; setResult must come before finish for the caller to receive it.
        payoneerWebViewActivity.setResult(-1, intent);
        payoneerWebViewActivity.finish();
    }

    public PayoneerFinishRunnable(PayoneerWebViewActivity payoneerWebViewActivity,
                                  boolean z) {
        this.activity = payoneerWebViewActivity;
        this.result = z;
    }
}
