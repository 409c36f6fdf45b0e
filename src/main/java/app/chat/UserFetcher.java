/*
 * A Single source that looks the user up by JID in the local DAO store first. It falls back to
 * ApiClient2.core().loadUserFromJid only when nothing is stored, then emits whichever result it
 * has.
 */
package app.chat;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import app.chat.ApiClient2;


public final class UserFetcher implements SingleOnSubscribe<User> {
    public final String jid;

    public UserFetcher(String jid) {
        this.jid = jid;
    }

    @Override
    public final void subscribe(SingleEmitter<User> emitter) {
        User user = (User) DaoCore.fetchEntityWithEntityID(User.class, jid);
        if (user == null) {
            user = ApiClient2.core().loadUserFromJid(jid);
        }
        emitter.onSuccess(user);
    }
}
