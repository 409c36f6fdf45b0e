/*
 * Receives the result of a current-user request. On success the returned User is converted to a
 * UserProfile and stored in the session manager, and failures are ignored.
 */
package app.goddess.ui;

import app.billing.gems.SessionManager;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;

public class UserInfoCallback implements ApiCallback {
    public UserInfoCallback(GoddessVideoChatFragment goddessVideoChatFragment) {
    }

    @Override
    public void onSuccess(Object obj) {
        User user = (User)obj;
        SessionManager.getInstance().updateUserProfile(UserProfile.convert(user));
    }

    @Override
    public void onFail(String str) {
    }
}
