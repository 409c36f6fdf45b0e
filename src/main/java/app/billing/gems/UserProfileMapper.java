/*
 * Maps a string to a user profile by loading it through ApiClient2.core().loadUserFromJid and
 * converting the result; the manager argument is ignored.
 */
package app.billing.gems;

import com.galtavik.happy.model.UserProfile;
import app.chat.ApiClient2;
import io.reactivex.functions.Function;

public class UserProfileMapper implements Function<String, UserProfile> {
    public UserProfileMapper(SessionManager manager) {
    }

    @Override
    public UserProfile apply(String s) throws Exception {
        return UserProfile.convert(ApiClient2.core().loadUserFromJid(s));
    }
}
