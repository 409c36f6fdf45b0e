/*
 * Stop condition for repeatUntil: true when pageJid is null or empty, which ends page requests.
 */
package app.friends;

import android.text.TextUtils;
import io.reactivex.functions.BooleanSupplier;

public final class FriendsNextPagePredicate implements BooleanSupplier {

    public final FriendsListLoader loader;

    public FriendsNextPagePredicate(FriendsListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean getAsBoolean() {
        return TextUtils.isEmpty(loader.pageJid);
    }
}
