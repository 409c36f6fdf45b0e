package app.maintenance;

import i.b.f0.f_2;

/**
 * Error handler for checkMaintenanceUntil; clears the flag so later checks are not blocked
 * forever.
 */
public final class MaintenanceFlagResetter implements f_2<Throwable> {
    public final MaintenanceManager manager;

    public MaintenanceFlagResetter(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable throwable) {
        manager.checking.set(false);
    }
}
