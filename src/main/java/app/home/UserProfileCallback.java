/*
 * API callback that converts the returned User into a UserProfile and hands it to SessionManager.
 * Failures are ignored, and the HomeActivity passed to the constructor is not kept.
 */
package app.home;

import app.billing.gems.SessionManager;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.home.HomeActivity;

public class UserProfileCallback implements ApiCallback {
    public UserProfileCallback(HomeActivity homeActivity) {
    }

    @Override
    public void onSuccess(Object obj) {
        User user = (User) obj;
        SessionManager.getInstance().updateUserProfile(UserProfile.convert(user));
    }

    @Override
    public void onFail(String str) {
    }
}
