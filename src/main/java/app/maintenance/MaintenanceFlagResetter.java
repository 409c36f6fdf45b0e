/*
 * Error handler for checkMaintenanceUntil that resets the manager's checking flag after a failed
 * request, so the next check can run.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
public final class MaintenanceFlagResetter implements Consumer<Throwable> {
    public final MaintenanceManager manager;

    public MaintenanceFlagResetter(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable throwable) {
        manager.checking.set(false);
    }
}
