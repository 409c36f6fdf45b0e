/*
 * Error handler for checkMaintenance that clears the manager's checking flag, so a failed request
 * does not block later checks.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
public final class ErrorFlagResetter implements Consumer<Throwable> {
    public final MaintenanceManager manager;

    public ErrorFlagResetter(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable throwable) {
        manager.checking.set(false);
    }
}
