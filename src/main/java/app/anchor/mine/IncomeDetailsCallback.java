/*
 * Fills the income statistics texts from an account-service reply, using only the first
 * account-details entry. The progress indicator is dismissed on both success and failure.
 */
package app.anchor.mine;

import app.databinding.StatsToolbarBinding;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiIncomeActivity;

public class IncomeDetailsCallback implements ApiCallback {

    public final MiIncomeActivity activity;

    public IncomeDetailsCallback(MiIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        VCProto.AccountServiceResponse r = (VCProto.AccountServiceResponse) obj;
        // The progress is dismissed before the reply is read, so it closes even when no details
        // are present.
        activity.dismissProgress();
        VCProto.AccountDetails details = null;
        // A null or empty details array leaves details null, and the four texts keep their
        // previous values.
        if (r.accountDetails != null && r.accountDetails.length > 0) {
            details = r.accountDetails[0];
        }
        
        if (details != null) {
            ((StatsToolbarBinding) activity.binding).dayText.setText(String.valueOf(details.dailyIncomes));
            ((StatsToolbarBinding) activity.binding).monthText.setText(String.valueOf(details.weeklyIncomes));
            ((StatsToolbarBinding) activity.binding).weekText.setText(String.valueOf(details.monthlyIncomes));
            ((StatsToolbarBinding) activity.binding).totalText.setText(String.valueOf(details.totalIncomes));
        }
    }

    @Override
    public void onFail(String reason) {
        activity.dismissProgress();
    }
}
