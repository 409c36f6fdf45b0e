package app.billing.gems;

import app.rx.functions.EmptyErrorConsumer;

public class DeductionInviteErrorObserver extends EmptyErrorConsumer {

    // The outer AccountManager is passed in but not used.
    public DeductionInviteErrorObserver(AccountManager outer) {
    }

    /**
     * Builds a message from the error and discards it; the throwable is not rethrown.
     */
    @Override
    public void accept(Throwable t) throws Exception {
        String message = "requestDeductionInvite-->onError:" + t != null ? t.getMessage() : "";
    }
}
