/*
 * Error handler for the maintenance dialog's status poll; it discards the throwable, so a failed
 * request changes nothing.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
public final class ErrorIgnoringConsumer implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public void accept(Throwable throwable) {
        int flags = MaintenanceDialogFragment.NO_FLAGS;
    }
}
