package app.friends;

import android.text.TextUtils;

/**
 * Stops repeating requests once no next page cursor is left.
 */
public final class FriendsNextPagePredicate implements i.b.f0.e_2 {

    public final FriendsListLoader loader;

    public FriendsNextPagePredicate(FriendsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean a() {
        return TextUtils.isEmpty(loader.pageJid);
    }
}
