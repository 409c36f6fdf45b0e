package app.friends.request;

import app.config.AppConfig;
import app.analytics.AnalyticsEvents;

import i.b.g0.e.e.u_2;

import java.util.List;

/**
 * Finishes the one-time relation upgrade: with no threads it marks the upgrade done at once,
 * otherwise it deletes non-friend threads off the main thread first.
 */
public final class RelationUpgradeConsumer implements i.b.f0.f_2 {
    public static final RelationUpgradeConsumer instance = new RelationUpgradeConsumer();

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            AnalyticsEvents.sendEvent("event_finish_friend_data_update", AnalyticsEvents.createCommonParams());
            AppConfig.getInstance().saveBoolean("has_processed_relation_upgrade", true);
            // An empty or null list still counts as a finished upgrade, so the flag is saved and
            // the event sent before returning.
            RelationUpgradeState.upgrading = false;
            return;
        }
        // Delete the threads of users who are no longer friends, then mark the upgrade as done
        new u_2(list).m(ThreadFilterFunction.instance).m(DeleteThreadsFunction.instance).s(i.b.k0.a.c).n(i.b.c0.a.a.a())
                .q(RelationFinishConsumer.instance, ThrowableIgnoreConsumer.instance, i.b.g0.b.a.c, i.b.g0.b.a.d);
        // The in-progress flag is cleared as soon as the deletion is scheduled, not when it
        // completes.
        RelationUpgradeState.upgrading = false;
    }
}
