/*
 * Click handler that saves agreed_to_terms_of_service as true in AppConfig, logs the agree
 * analytics event, asks the current HomeActivity to show its permission request, and then
 * dismisses the dialog.
 */
package app.home;

import android.view.View;

import app.config.AppConfig;
import app.analytics.AnalyticsEvents;
import app.dialog2.BaseDialog;
import app.payment.PaymentIntentUtils;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;

public final class TermsAgreeClickListener implements View.OnClickListener {
    public final MatchRemindDialog callback;

    public TermsAgreeClickListener(MatchRemindDialog matchRemindDialog) {
        this.callback = matchRemindDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog baseDialog = this.callback;
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AnalyticsEvents.logRawEvent("event_terms_dialog_agree_click");
        // The permission request is shown only when the current activity is alive and is a
        // HomeActivity; otherwise the dialog simply closes.
        if (UIHelper.isActivityAlive(PaymentIntentUtils.getCurrentActivity()) && (PaymentIntentUtils.getCurrentActivity() instanceof HomeActivity)) {
            ((HomeActivity) PaymentIntentUtils.getCurrentActivity()).showPermissionRequest();
        }
        baseDialog.dismissDialog();
    }
}
