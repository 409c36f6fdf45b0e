/*
 * Success consumer for the new-user reward request and the counterpart of FreeCoinErrorHandler. It
 * credits the reward, notifies the dialog's callback, closes the dialog and always clears the
 * loading state.
 */
package app.module.dialog;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountManager;
import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;
public final class RewardSuccessHandler implements Consumer {
    public final MatchTypeDialog dialog;

    public RewardSuccessHandler(MatchTypeDialog matchTypeDialog) {
        this.dialog = matchTypeDialog;
    }

    @Override
    public final void accept(Object obj) {
        MatchTypeDialog matchTypeDialog = this.dialog;
        // The raw Consumer type means the response arrives as an Object and is cast to the reward
        // response.
        VCProto.NewUserRewardResponse newUserRewardResponse = (VCProto.NewUserRewardResponse) obj;
        // Any positive status records that coins were claimed and closes the dialog. A null
        // response, or a status of 0 or below, only clears the loading state and leaves the dialog
        // open.
        if (newUserRewardResponse != null && newUserRewardResponse.status > 0) {
            AppConfig.getInstance().saveBoolean("get_coins", true);
            // Only status 1 credits gems locally and notifies the callback; for example, gems 50
            // adds 50. Other positive statuses grant nothing in this code.
            if (newUserRewardResponse.status == 1) {
                AccountManager.getInstance().addGems(newUserRewardResponse.gems);
                MatchTypeDialog.Callback callback = matchTypeDialog.callback;
                if (callback != null) {
                    callback.onGemsReceived(newUserRewardResponse.gems);
                }
            }
            matchTypeDialog.dismissDialog();
            AnalyticsEvents.logRequestCoinsServer(true, "", matchTypeDialog.source);
        }
        // Loading is reset after every response, including one that has just dismissed the dialog.
        matchTypeDialog.setLoading(false);
    }
}
