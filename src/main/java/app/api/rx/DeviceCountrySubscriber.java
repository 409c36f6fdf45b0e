package app.api.rx;

import com.galtavik.happy.model.DeviceInfoCache;

import app.chat.ApiClient2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DeviceCountrySubscriber implements SingleOnSubscribe {
    public static final DeviceCountrySubscriber INSTANCE = new DeviceCountrySubscriber();

    /**
     * Updates the device country on ApiClient2.currentUser() only when it is non-null, then always emits one
     * placeholder value.
     */
    @Override
    public final void subscribe(SingleEmitter e) {
        if (ApiClient2.currentUser() != null) {
            ApiClient2.currentUser().setDeviceCountry(DeviceInfoCache.get().getDeviceCountry());
        }
        e.onSuccess(new Object());
    }
}
