/*
 * Completable source that refreshes the device info cache on whichever thread subscribes and then
 * completes; one shared instance serves all subscribers.
 */
package app.billing.catalog;

import com.galtavik.happy.model.DeviceInfoCache;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class DeviceInfoRefresher implements CompletableOnSubscribe {
    public static final DeviceInfoRefresher INSTANCE = new DeviceInfoRefresher();

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        DeviceInfoCache.get().refresh();
        emitter.onComplete();
    }
}
