/*
 * Sends the load-start delay and the timer's user agent as event_activity_detail_load_start.
 */
package app.activity.page;

import app.analytics.AnalyticsEvents;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ReportLoadStartTask implements Runnable {
    public final PageLoadTimer timer;
    /**
     * Holds the nanoseconds that reportLoadStart measured since startTime, not a start time.
     */
    public final long startNanos;

    public ReportLoadStartTask(PageLoadTimer timer, long startNanos) {
        this.timer = timer;
        this.startNanos = startNanos;
    }

    public final void run() {
        PageLoadTimer timer = this.timer;
        long startNanos = this.startNanos;

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(startNanos)));
        // userAgent is read when the task runs, not when it was queued, so a value set in between
        // is sent.
        params.put("userAgent", timer.userAgent);
        AnalyticsEvents.sendEvent("event_activity_detail_load_start", params);

    }
}
