/*
 * Supplies the signed-in user's User record and caches it between calls. The cache is rebuilt when
 * it is empty, lacks metadata, belongs to another ID, or has been marked stale through
 * setCurrentUserNeedUpdate. A rebuild loads the record by ID from the local store and, if none
 * exists, creates and stores a new one with that ID.
 */
package app.chat.impl;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import app.chat.service.UserService;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;
import app.chat.ApiClient2;

public abstract class AbstractUserModelProvider implements UserService {
    private User cachedUser = null;

    private boolean needUpdate = false;

    @Override
    public synchronized User currentUserModel() {
        String userID = ApiClient2.auth().getCurrentUserEntityID();
        // For example, a cached user with ID "a" and metadata fails this check once auth reports
        // "b", and the record for "b" is loaded.
        if (cachedUser == null || cachedUser.getMetadata() == null || cachedUser.getMetadata().length() <= 0 || !cachedUser.getEntityID().equals(userID) || needUpdate) {
            if (!StringUtils.isEmpty(userID)) {
                User user = (User) DaoCore.fetchEntityWithEntityID(User.class, userID);
                if(user == null) {

                    user = (User) DaoCore.getEntityForClass(User.class);
                    if(userID instanceof String) {
                        user.setEntityID((String) userID);
                    } else {
                        user.setEntityID(userID.toString());
                        Timber.e("ERROR!!! The entity must always be a string");
                    }

                    user = (User)DaoCore.createEntity(user);
                }
                cachedUser = user;
            } else {
                // With no signed-in ID, the cache is cleared and null is returned.
                cachedUser = null;
            }
            // The flag is cleared even when the ID check above fails, and no user is
            // then returned.
            needUpdate = false;
        }
        return cachedUser;
    }

    @Override
    public void setCurrentUserNeedUpdate(boolean update) {
        this.needUpdate = update;
    }
}
