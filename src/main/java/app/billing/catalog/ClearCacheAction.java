/*
 * Action that, when run, asks the session to refresh its main info without a callback and then
 * refreshes payment channels for the currency set in the app config.
 */
package app.billing.catalog;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import io.reactivex.functions.Action;

public final class ClearCacheAction implements Action {

    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    @Override
    public final void run() {
        SessionManager.getInstance().refreshMainInfo(null);
        PaymentManager.getInstance().refresh(AppConfig.getInstance().getStringConfig("gp_currency"));
    }
}
