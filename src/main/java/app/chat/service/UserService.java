package app.chat.service;

import co.weldania.core.dao.User;

import i.b.b_2;

public interface UserService {
    /**
     * Each message type carries a code: Info is 1 and Error is 2.
     */
    enum SystemMessageType {
        bSystemMessageTypeInfo(1),
        bSystemMessageTypeError(2);

        /**
         * num has no getter, so nothing outside the enum reads it.
         */
        private int num;

        SystemMessageType(int i) {
            this.num = i;
        }
    }

    b_2 pushUser();

    void setCurrentUserNeedUpdate(boolean isNeed);

    User currentUserModel();

    User loadUserFromJid(String jid);

    boolean isAuthenticated();

    void reconnect();
}
