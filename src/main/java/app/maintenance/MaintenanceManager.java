package app.maintenance;

import android.annotation.SuppressLint;

import com.galtavik.happy.module.api.ApiProvider;

import e.y.t_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single shared coordinator for maintenance checks and for the shown state of both dialogs.
 */
public class MaintenanceManager {

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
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
                                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .q(systemMessageHandler, ErrorNoopConsumer.INSTANCE))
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
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .q(new MaintenanceResponseDisplayer(this), new ErrorFlagResetter(this));
    }


    @SuppressLint("CheckResult")
    public void checkMaintenanceUntil(com.trello.rxlifecycle2.LifecycleTransformer transformer) {
        if (checking.get()) {
            return;
        }
        checking.set(true);
        new i.b.g0.e.e.f_2<>(ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .c(transformer))
                .q(new MaintenanceResponseShower(this), new MaintenanceFlagResetter(this));
    }

}
