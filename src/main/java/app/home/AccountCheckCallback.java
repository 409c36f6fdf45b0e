/*
 * Handles an account-info result for an ActivityChecker. When the returned account is paid, it
 * asks the checker to fetch activity again with the paid flag set. In every case it then registers
 * the checker with SessionManager as an account listener.
 */
package app.home;

import app.billing.gems.SessionManager;
import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class AccountCheckCallback implements Callback {
    public final ActivityChecker monitor;
    public final ActivityChecker.CheckListener callback;

    public AccountCheckCallback(ActivityChecker activityChecker, ActivityChecker.CheckListener checkListener) {
        this.monitor = activityChecker;
        this.callback = checkListener;
    }

    @Override
    public final void onResult(Object obj) {
        ActivityChecker activityChecker = this.monitor;
        ActivityChecker.CheckListener checkListener = this.callback;
        // A null result skips the paid check but still reaches the listener registration below.
        VCProto.AccountInfo accountInfo = (VCProto.AccountInfo) obj;
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            if (userAccount != null && userAccount.paid) {
                activityChecker.checkActivity(checkListener, true);
            }
        }
        SessionManager.getInstance().addAccountListener(activityChecker);
    }
}
