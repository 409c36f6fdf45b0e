/*
 * Holds a name for a paying user, taken from the constructor's string or assigned directly.
 */
package app.jaltevia;

import co.weldania.core.dao.User;

import app.chat.model3.Profile;

public class PayUserInfo {
    public PayUserInfo(String s, Profile profile, User user) {
        name = s;
    }

    public String name;

    public PayUserInfo() {

    }
}
