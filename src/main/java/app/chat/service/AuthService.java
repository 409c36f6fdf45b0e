/*
 * Authenticates with a LoginInfo, logs out, and reports the current user's entity ID.
 */
package app.chat.service;

import io.reactivex.Completable;

import app.chat.model3.LoginInfo;


public interface AuthService {
    Completable authenticate(LoginInfo info);

    Completable logout();

    String getCurrentUserEntityID();
}
