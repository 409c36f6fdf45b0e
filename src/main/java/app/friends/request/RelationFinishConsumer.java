/*
 * Success handler for the thread clean-up. It sends the finish analytics event and stores
 * has_processed_relation_upgrade as true, ignoring the value it receives.
 */
package app.friends.request;

import app.config.AppConfig;
import app.analytics.AnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class RelationFinishConsumer implements Consumer {
    public static final RelationFinishConsumer instance = new RelationFinishConsumer();

    @Override
    public final void accept(Object obj) {
        AnalyticsEvents.sendEvent("event_finish_friend_data_update", AnalyticsEvents.createCommonParams());
        AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", true);
    }
}
