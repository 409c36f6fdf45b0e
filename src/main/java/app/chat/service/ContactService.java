/*
 * Adds and removes contacts with a RequestType, and returns the current contact list
 * synchronously.
 */
package app.chat.service;

import io.reactivex.Completable;

import co.weldania.core.dao.User;

import app.chat.model3.RequestType;


import java.util.List;

public interface ContactService {
    Completable addContact(User user, RequestType type);

    Completable deleteContact(User user, RequestType type);

    List<User> contacts();
}
