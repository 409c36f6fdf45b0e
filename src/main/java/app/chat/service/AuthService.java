package app.chat.service;

import app.chat.model3.LoginInfo;

import i.b.b_2;

public interface AuthService {
    /**
     * Sign-in with the given credentials; completes with no value.
     */
    b_2 authenticate(LoginInfo info);

    b_2 logout();

    String getCurrentUserEntityID();
}
