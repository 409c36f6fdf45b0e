package app.maintenance;

import i.b.f0.f_2;

/**
 * Error consumer for the status poll in MaintenanceDialogFragment; a failed request leaves the
 * dialog as it is.
 */
public final class ErrorIgnoringConsumer implements f_2<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public void accept(Throwable throwable) {
        int flags = MaintenanceDialogFragment.NO_FLAGS;
    }
}
