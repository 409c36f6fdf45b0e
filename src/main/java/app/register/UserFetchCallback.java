/*
 * Callback that loads the current user during registration. On success it stores the User as
 * activity.user, which ProfileSaveCallback later converts. Progress is dismissed on both success
 * and failure.
 */
package app.register;

import co.weldania.core.dao.User;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.register.RegisterActivity;

public class UserFetchCallback implements ApiCallback {
    public final RegisterActivity activity;

    public UserFetchCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        User user = (User) result;
        activity.user = user;
        activity.dismissProgress();

    }

    @Override
    public void onFail(String msg) {
        activity.dismissProgress();
    }
}
