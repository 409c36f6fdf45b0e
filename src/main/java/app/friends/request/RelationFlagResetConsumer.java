/*
 * Error handler that ignores the throwable and sets RelationUpgradeState.upgrading to false.
 */
package app.friends.request;

import io.reactivex.functions.Consumer;

public final class RelationFlagResetConsumer implements Consumer {
    public static final RelationFlagResetConsumer instance = new RelationFlagResetConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        RelationUpgradeState.upgrading = false;
    }
}
