/*
 * Takes the current user fetched from the server and stores it in the session as a converted
 * profile. Failures are ignored, and the fragment argument is not kept.
 */
package app.account;

import co.weldania.core.dao.User;

import app.billing.gems.SessionManager;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;

public class CurrentUserCallback implements ApiCallback<User> {

    public CurrentUserCallback(MessagesFragment fragment) {
    }

    @Override public void onSuccess(User u) {
        SessionManager.getInstance().updateUserProfile(UserProfile.convert(u));
    }

    @Override public void onFail(String s) {

    }
}
