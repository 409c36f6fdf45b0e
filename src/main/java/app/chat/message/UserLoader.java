/*
 * Emits the User for userId. It looks first in the local store by entity ID, then asks the
 * contacts API to load the user by jid with the same string.
 */
package app.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import app.chat.ApiClient2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class UserLoader
        implements SingleOnSubscribe<User> {
    @Override
    public void subscribe(SingleEmitter<User> emitter) {
        User user = DaoCore.fetchEntityWithEntityID(User.class, userId);
        if (user == null) {
            user = ApiClient2.contacts().loadUserFromJid(userId);
        }
        // If both lookups give null, RxJava turns onSuccess(null) into a NullPointerException
        // delivered to onError.
        emitter.onSuccess(user);
    }

    public final String userId;

    public UserLoader(String userId) {
        this.userId = userId;
    }

}
