/*
 * Sends the first-track delay measured by PageLoadTimer as event_activity_detail_first_track;
 * PageLoadTimer posts it to the UI thread.
 */
package app.activity.page;

import app.analytics.AnalyticsEvents;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ReportFirstTrackTask implements Runnable {
    public final long durationNanos;

    public ReportFirstTrackTask(long durationNanos) {
        this.durationNanos = durationNanos;
    }

    public final void run() {
        long durationNanos = this.durationNanos;
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        // Converted to whole milliseconds by truncation: 1,999,999 ns is sent as "1".
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(durationNanos)));
        AnalyticsEvents.sendEvent("event_activity_detail_first_track", params);
    }
}
