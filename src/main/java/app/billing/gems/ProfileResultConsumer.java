/*
 * Success handler for a user-profile load. A non-null profile is cached on the manager, and the
 * callback then receives the cached one. A null result leaves the previous profile in place, and
 * the callback receives that.
 */
package app.billing.gems;

import app.util2.Callback;
import com.galtavik.happy.model.UserProfile;
import io.reactivex.functions.Consumer;

public class ProfileResultConsumer implements Consumer<UserProfile> {
    public ProfileResultConsumer(SessionManager manager, Callback<UserProfile> callback) {
        this.owner = manager;
        this.callback = callback;
    }

    public final SessionManager owner;
    public final Callback<UserProfile> callback;

    @Override
    public void accept(UserProfile userProfile) throws Exception {
        if (userProfile != null) {
            owner.userProfile = userProfile;
        }
        if (callback != null) callback.onResult(owner.userProfile);
    }
}
