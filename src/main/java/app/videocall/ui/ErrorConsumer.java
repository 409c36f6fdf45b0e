/*
 * Error consumer for the dialog's streams that swallows each throwable without logging or
 * rethrowing.
 */
package app.videocall.ui;

import app.rx.functions.EmptyErrorConsumer;

public class ErrorConsumer extends EmptyErrorConsumer {
    public ErrorConsumer(CloudAnchorsDialog d) {
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // do nothing
    }
}
