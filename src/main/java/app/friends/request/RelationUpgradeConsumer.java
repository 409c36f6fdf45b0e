/*
 * Receives the list of thread items for the relation upgrade. It either finishes at once or starts
 * a background clean-up of threads with users who are not friends.
 */
package app.friends.request;

import app.config.AppConfig;
import app.analytics.AnalyticsEvents;


import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class RelationUpgradeConsumer implements Consumer {
    public static final RelationUpgradeConsumer instance = new RelationUpgradeConsumer();

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        // A null or empty list has nothing to clean up. The finish event and the stored flag are
        // written right away, as RelationFinishConsumer would.
        if (list == null || list.isEmpty()) {
            AnalyticsEvents.sendEvent("event_finish_friend_data_update", AnalyticsEvents.createCommonParams());
            AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", true);
            RelationUpgradeState.upgrading = false;
            return;
        }
        // Delete the threads of users who are no longer friends, then mark the upgrade as done
        Observable.just(list).map(ThreadFilterFunction.instance).map(DeleteThreadsFunction.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RelationFinishConsumer.instance, ThrowableIgnoreConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Cleared as soon as the chain is subscribed. The filtering, deletion and
        // RelationFinishConsumer run later on their schedulers.
        RelationUpgradeState.upgrading = false;
    }
}
