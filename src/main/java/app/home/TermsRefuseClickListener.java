/*
 * Click handler that logs the refuse analytics event and finishes the current activity while it is
 * still alive. It stores no preference, so the terms flag keeps its previous value.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.payment.PaymentIntentUtils;

import com.galtavik.happy.utility.UIHelper;

public final class TermsRefuseClickListener implements View.OnClickListener {
    public static final TermsRefuseClickListener instance = new TermsRefuseClickListener();

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.logRawEvent("event_terms_dialog_refuse_click");
        if (UIHelper.isActivityAlive(PaymentIntentUtils.getCurrentActivity())) {
            PaymentIntentUtils.getCurrentActivity().finish();
        }
    }
}
