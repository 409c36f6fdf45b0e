/*
 * Fills in a user's language and, when it is missing, the country code, then completes the Single
 * with a placeholder object.
 */
package app.dialog;

import android.text.TextUtils;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.DeviceInfoCache;
import com.galtavik.happy.utility.LocaleSetter;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class UserLocaleSubscriber implements SingleOnSubscribe<Object> {
    public final User user;

    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        User currentUser = this.user;
        // The language comes from the current locale's toString, e.g. en_US.
        currentUser.setLang(LocaleSetter.getInstance().getLocale().toString());

        // An existing country code is kept; only an empty or null one takes the device country.
        if (TextUtils.isEmpty(currentUser.getCountryCode())) {
            currentUser.setCountryCode(DeviceInfoCache.get().getDeviceCountry());
        }

        Object o = new Object();
        emitter.onSuccess(o);
    }

    public UserLocaleSubscriber(User user) {
        this.user = user;
    }
}
