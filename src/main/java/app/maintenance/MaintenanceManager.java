/*
 * Process-wide singleton that brings up maintenance notices in two ways. Its constructor
 * subscribes to chat events on the main thread and passes each added message that clears the flag
 * filter and has type 23 to SystemMessageHandler, which opens the prepare dialog. checkMaintenance
 * and checkMaintenanceUntil request the server status, using the checking flag to keep one request
 * in flight; their success and error consumers both clear that flag. The dialog fragments set the
 * two showing flags.
 */
package app.maintenance;

import android.annotation.SuppressLint;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.chat.ApiClient2;
import app.chat.constant.ChatFlags;
import app.chat.event.ChatEventFlagFilter;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;

import java.util.concurrent.atomic.AtomicBoolean;

public class MaintenanceManager {

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set before a request starts and cleared by the response or error consumer; while it is true,
     * further check calls return at once.
     */
    public AtomicBoolean checking = new AtomicBoolean(false);

    public AtomicBoolean maintenanceShowing = new AtomicBoolean(false);
    public AtomicBoolean comingSoonShowing = new AtomicBoolean(false);

    public MaintenanceManager() {
        SystemMessageHandler systemMessageHandler = new SystemMessageHandler(this);
        disposables.add(
                        ApiClient2.events()
                                .sourceOnMain()
                                .filter(NonNullEventFilter.INSTANCE)
                                .filter(new ChatEventTypeFilter(ChatEventType.MessageAdded))
                                .filter(new ChatEventFlagFilter(ChatFlags.flags | 8))
                                .filter(MaintenanceMessageFilter.INSTANCE)
                                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(systemMessageHandler, ErrorNoopConsumer.INSTANCE))
        ;
    }

    public static MaintenanceManager instance;

    /**
     * Creates the instance lazily; because the method is synchronized, only one caller constructs
     * it and subscribes to chat events.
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
        if (checking.get()) {
            return;
        }
        checking.set(true);
        ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaintenanceResponseDisplayer(this), new ErrorFlagResetter(this));
    }


    @SuppressLint("CheckResult")
    public void checkMaintenanceUntil(com.trello.rxlifecycle2.LifecycleTransformer<VCProto.MaintananceStatusResponse> transformer) {
        if (checking.get()) {
            return;
        }
        checking.set(true);
        ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new MaintenanceResponseShower(this), new MaintenanceFlagResetter(this));
    }

}
