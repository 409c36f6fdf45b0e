package app.dialog;

import android.text.TextUtils;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.DeviceInfoCache;
import com.galtavik.happy.utility.LocaleSetter;

/**
 * Runs once per subscription, filling in locale and country on the held user before signalling
 * success with a placeholder value.
 */
public final class UserLocaleSubscriber implements i.b.z {
    public final User user;

    @Override
    public final void subscribe(i.b.x emitter) {
        User currentUser = this.user;
        currentUser.setLang(LocaleSetter.getInstance().getLocale().toString());

        // An existing country code is kept; the device country is only used when the stored one is
        // empty or null.
        if (TextUtils.isEmpty(currentUser.getCountryCode())) {
            currentUser.setCountryCode(DeviceInfoCache.get().getDeviceCountry());
        }

        Object o = new Object();
        ((i.b.g0.e.f.a.a_2) emitter).b(o);
    }

    public UserLocaleSubscriber(User user) {
        this.user = user;
    }
}
