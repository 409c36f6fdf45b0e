package app.chat.service;

import co.weldania.core.dao.User;

import app.chat.model3.RequestType;

import i.b.b_2;

import java.util.List;

public interface ContactService {
    /**
     * RequestType states why the contact is added or deleted.
     */
    b_2 addContact(User user, RequestType type);

    b_2 deleteContact(User user, RequestType type);

    List<User> contacts();
}
