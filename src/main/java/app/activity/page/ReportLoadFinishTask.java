/*
 * Sends the load-finish delay from PageLoadTimer as event_activity_detail_load_finish;
 * PageLoadTimer posts it to the UI thread.
 */
package app.activity.page;

import app.analytics.AnalyticsEvents;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ReportLoadFinishTask implements Runnable {
    public final long durationNanos;

    public ReportLoadFinishTask(long durationNanos) {
        this.durationNanos = durationNanos;
    }

    public final void run() {
        long durationNanos = this.durationNanos;
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        // Truncates to whole milliseconds, so 2,500,000 ns becomes "2".
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(durationNanos)));
        AnalyticsEvents.sendEvent("event_activity_detail_load_finish", params);
    }
}
