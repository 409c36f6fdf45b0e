/*
 * Sends contact operations to the signed-in User object, which holds the contact lists; only a
 * lookup by JID goes straight to the local store. Add and delete act at once and return an already
 * completed Completable, so callers' completion handlers run immediately and no failure is
 * reported through it.
 */
package app.chat.impl;

import io.reactivex.Completable;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import app.chat.model3.RequestType;
import app.chat.service.ContactService;
import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the contacts on the signed-in user (ApiClient2.currentUser()). With nobody signed in,
 * changes are skipped and lists come back as new empty ArrayLists.
 */
public class ContactManagerImpl implements ContactService {

    @Override
    public Completable addContact(User user, RequestType requestType) {
        if(ApiClient2.currentUser() != null) {
            ApiClient2.currentUser().addContact(user, requestType);
            // Both paths return completion, so the caller cannot tell whether a contact was added.
            return Completable.complete();
        }
        return Completable.complete();
    }


    public User contactFromJid(String jid) {
        // The JID is used directly as the entity ID for the lookup.
        return DaoCore.fetchEntityWithEntityID(User.class, jid);
    }


    @Override
    public List<User> contacts() {
        if(ApiClient2.currentUser() != null) {
            return ApiClient2.currentUser().getContacts();
        }
        return new ArrayList<User>();
    }

    /**
     * The filtering by request type happens on the User object; contacts() returns the unfiltered
     * list.
     */
    public List<User> contactsWithType(RequestType type){
        if(ApiClient2.currentUser() != null) {
            return ApiClient2.currentUser().getContacts(type);
        }
        return new ArrayList<User>();
    }


    @Override
    public Completable deleteContact(User user, RequestType requestType) {
        if(ApiClient2.currentUser() != null) {
            // Deletion needs a signed-in user, yet completion is returned in every case.
            ApiClient2.currentUser().deleteContact(user, requestType);
        }
        return Completable.complete();
    }
}
