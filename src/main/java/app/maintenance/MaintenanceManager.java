package app.maintenance;

import android.annotation.SuppressLint;

import com.galtavik.happy.module.api.ApiProvider;

import e.y.t_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single shared coordinator for maintenance checks and for the shown state of both dialogs.
 */
public class MaintenanceManager {

    public i.b.d0.a disposables = new i.b.d0.a();
    /**
     * True while a status request is running; each check's success and error handlers reset it.
     */
    public AtomicBoolean checking = new AtomicBoolean(false);

    public AtomicBoolean maintenanceShowing = new AtomicBoolean(false);
    public AtomicBoolean comingSoonShowing = new AtomicBoolean(false);

    public MaintenanceManager() {
        SystemMessageHandler systemMessageHandler = new SystemMessageHandler(this);
        // Listens for system messages on the main thread for the manager's lifetime; matches go to
        // SystemMessageHandler.
        disposables.b(
                        t_2.F()
                                .sourceOnMain()
                                .g(NonNullEventFilter.INSTANCE)
                                .g(new f.a.a.e.b_2(f.a.a.e.a.MessageAdded))
                                .g(new f.a.a.e.d_2(f.a.a.g.b_2.a | 8))
                                .g(MaintenanceMessageFilter.INSTANCE)
                                .s(i.b.c0.a.a.a())
                                .q(systemMessageHandler, ErrorNoopConsumer.INSTANCE, i.b.g0.b.a.c, i.b.g0.b.a.d))
        ;
    }

    public static MaintenanceManager instance;

    /**
     * Method is already synchronized, so the inner lock and second null check are redundant but
     * harmless.
     */
    public static synchronized MaintenanceManager getInstance() {
        if (instance == null) {
            synchronized (MaintenanceManager.class) {
                if (instance == null) {
                    instance = new MaintenanceManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void checkMaintenance() {
        checking.get();
        // Only one request runs at a time; calls made while one is running return without doing
        // anything.
        if (checking.get()) {
            return;
        }
        checking.set(true);
        new i.b.g0.e.e.f_2<>(ApiProvider.requestMaintenanceStatus()
                .s(i.b.k0.a.c)
                .n(i.b.c0.a.a.a()))
                .q(new MaintenanceResponseDisplayer(this), new ErrorFlagResetter(this), i.b.g0.b.a.c, i.b.g0.b.a.d);
    }


    @SuppressLint("CheckResult")
    public void checkMaintenanceUntil(b.o.a.b_2 transformer) {
        if (checking.get()) {
            return;
        }
        checking.set(true);
        new i.b.g0.e.e.f_2<>(ApiProvider.requestMaintenanceStatus()
                .s(i.b.k0.a.c)
                .n(i.b.c0.a.a.a())
                .c(transformer))
                .q(new MaintenanceResponseShower(this), new MaintenanceFlagResetter(this), i.b.g0.b.a.c, i.b.g0.b.a.d);
    }

}
