/*
 * Error handler for a user-profile load. It prints the stack trace and still answers the callback
 * with the manager's cached profile, so callers get a result even when loading fails.
 */
package app.billing.gems;

import app.rx.functions.EmptyErrorConsumer;
import app.util2.Callback;
import com.galtavik.happy.model.UserProfile;

public class ProfileErrorConsumer extends EmptyErrorConsumer {
    public ProfileErrorConsumer(SessionManager manager, Callback<UserProfile> callback) {
        this.owner = manager;
        this.callback = callback;
    }

    public final SessionManager owner;
    public final Callback<UserProfile> callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (callback != null) this.callback.onResult(owner.userProfile);
    }
}
