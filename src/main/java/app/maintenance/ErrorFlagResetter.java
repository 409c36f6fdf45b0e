package app.maintenance;

import i.b.f0.f_2;

/**
 * Error handler for checkMaintenance; without it a failed request leaves checking true and blocks
 * every later check.
 */
public final class ErrorFlagResetter implements f_2<Throwable> {
    public final MaintenanceManager manager;

    public ErrorFlagResetter(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable throwable) {
        manager.checking.set(false);
    }
}
