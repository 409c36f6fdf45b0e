/*
 * RxJava Action that makes SessionManager fetch the account info again, passing null; sendGift
 * runs the shared INSTANCE through doFinally.
 */
package app.chat.message;

import app.billing.gems.SessionManager;

import io.reactivex.functions.Action;

public final class ClearSelectedThreadAction implements Action {
    @Override
    public void run() {
        SessionManager.getInstance().fetchAccountInfo(null);
    }

    public static final ClearSelectedThreadAction INSTANCE = new ClearSelectedThreadAction();
}
