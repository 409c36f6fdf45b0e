/*
 * Watches activity resumes for a browser payment session and, when the session's named activity
 * resumes, requests order verification if the extras carry an orderId.
 */
package app.billing.payment;

import android.app.Activity;
import android.text.TextUtils;


/**
 * Verifies the order when the tracked activity is resumed, then unregisters itself.
 */
public class ResumeOrderListener extends LifecycleAdapter {

    public final BrowserPaymentHandler.BrowserSession state;

    public ResumeOrderListener(BrowserPaymentHandler.BrowserSession state) {
        this.state = state;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Matching uses the simple class name, so any instance of that activity class counts.
        if (TextUtils.equals(state.activityName, activity.getClass().getSimpleName())) {
            if (state.extras != null && state.extras.containsKey("orderId")) {
                PaymentHandler.requestVerify(state.extras, null,
                        new PaymentVerifyConsumer(state),
                        new PaymentVerifyErrorConsumer(state));
            }
            // Unregistering happens on the first matching resume, whether or not a verify request
            // was sent.
            state.unregister();
        }
    }
}
