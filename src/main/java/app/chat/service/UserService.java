/*
 * Declares current-user operations, lookup by jid, an authentication check and reconnect;
 * SystemMessageType codes info as 1 and error as 2.
 */
package app.chat.service;

import io.reactivex.Completable;

import co.weldania.core.dao.User;


public interface UserService {
    enum SystemMessageType {
        bSystemMessageTypeInfo(1),
        bSystemMessageTypeError(2);

        private int num;

        SystemMessageType(int i) {
            this.num = i;
        }
    }

    Completable pushUser();

    void setCurrentUserNeedUpdate(boolean isNeed);

    User currentUserModel();

    User loadUserFromJid(String jid);

    boolean isAuthenticated();

    void reconnect();
}
