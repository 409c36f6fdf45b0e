/*
 * Deferred analytics report of a WebView error, sending event_activity_error with the error code
 * as text and its description on top of the common params.
 */
package app.activity.page;

import app.analytics.AnalyticsEvents;
import app.web.WebError;

import java.util.Map;

public final class ReportErrorTask implements Runnable {
    public final WebError errorInfo;

    public ReportErrorTask(WebError WebError) {
        this.errorInfo = WebError;
    }

    public final void run() {
        WebError WebError = this.errorInfo;

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("errorCode", String.valueOf(WebError.errorCode));
        params.put("description", WebError.description);

        AnalyticsEvents.sendEvent("event_activity_error", params);
    }
}
