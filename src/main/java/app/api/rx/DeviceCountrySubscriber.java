package app.api.rx;

import com.galtavik.happy.model.DeviceInfoCache;

import e.y.t_2;

import i.b.x;
import i.b.z;

public final class DeviceCountrySubscriber implements z {
    public static final DeviceCountrySubscriber INSTANCE = new DeviceCountrySubscriber();

    /**
     * Updates the device country on t_2.D() only when it is non-null, then always emits one
     * placeholder value.
     */
    @Override
    public final void subscribe(x e) {
        if (t_2.D() != null) {
            t_2.D().setDeviceCountry(DeviceInfoCache.get().getDeviceCountry());
        }
        ((i.b.g0.e.f.a.a_2) e).b(new Object());
    }
}
