/*
 * Reduces an asynchronous stats result to one audio status report. On success it scans the
 * report's items for the first audio status entry and passes it to the caller's StatsCallback,
 * along with the milliseconds since the service recorded its last successful publish. Errors are
 * forwarded unchanged.
 */
package com.galtavik.rtc;

import android.os.SystemClock;

import com.galtavik.sdk.Callback;
import com.galtavik.sdk.client.StatsReport2;

public final class AudioStatsCallback implements Callback {

    final WebRtcService service;
    final WebRtcService.StatsCallback statsCallback;

    public AudioStatsCallback(WebRtcService service, WebRtcService.StatsCallback statsCallback) {
        this.service = service;
        this.statsCallback = statsCallback;
    }

    @Override
    public void onError(Exception e) {
        if (statsCallback != null) {
            statsCallback.onError(e);
        }
    }

    @Override
    public void onSuccess(Object v) {
        StatsReport2 report = (StatsReport2) v;
        // Taken from the same monotonic clock that PublishCallback uses for publishTime, so the
        // difference is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();

        // With no callback, a null report or a null item list, the request ends silently: neither
        // a result nor an error is reported.
        if (statsCallback != null && report != null && report.items != null) {

            boolean found = false;
            for (int i = 0; i < report.items.size(); i++) {
                StatsReport2.StatsItem item = report.items.get(i);
                if (item instanceof StatsReport2.AudioStatus) {
                    statsCallback.onResult((StatsReport2.AudioStatus) item,  (now - service.publishTime));
                    found = true;
                    break;
                }
            }

            // Only the first audio entry is delivered; a report with no audio entry is turned into
            // an error for the caller.
            if (!found) {
                statsCallback.onError(new NullPointerException("status is null"));
            }
        }
    }

}
