/*
 * Error consumer for the free-coin request. It stops the dialog's loading spinner and logs a
 * failed request with the error text and the dialog's source.
 */
package app.module.dialog;

import app.analytics.AnalyticsEvents;

import io.reactivex.functions.Consumer;
public final class FreeCoinErrorHandler implements Consumer {
    public final MatchTypeDialog dialog;

    public FreeCoinErrorHandler(MatchTypeDialog matchTypeDialog) {
        this.dialog = matchTypeDialog;
    }

    @Override
    public final void accept(Object obj) {
        MatchTypeDialog matchTypeDialog = this.dialog;
        // Because Consumer is used as a raw type, the argument arrives as an Object and is cast to
        // a Throwable.
        Throwable th = (Throwable) obj;
        matchTypeDialog.setLoading(false);
        AnalyticsEvents.logRequestCoinsServer(false, th.toString(), matchTypeDialog.source);
    }
}
