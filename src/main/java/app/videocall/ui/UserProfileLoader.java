/*
 * Rx function that loads a user by jid through the core API client and converts the result to a
 * UserProfile; the activity argument is not stored.
 */
package app.videocall.ui;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

import app.chat.ApiClient2;

import io.reactivex.functions.Function;

public class UserProfileLoader implements Function<String, UserProfile> {
    public UserProfileLoader(RingDialogActivity r) {
    }

    @Override
    public UserProfile apply(String t) throws Exception {
        return UserProfile.convert(ApiClient2.core().loadUserFromJid(t));
    }
}
