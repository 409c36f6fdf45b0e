/*
 * Takes the result of a WebRTC stats request, picks its first audio entry and hands it to a
 * StatsListener with the milliseconds elapsed since the manager's publishTime. Request failures,
 * and reports that hold no audio entry, go to the listener's onFailure.
 */
package app.call;

import android.os.SystemClock;

import app.webrtc.Callback;
import app.webrtc.stats.StatsReport;

public class AudioStatsCallback implements Callback<StatsReport> {

    public final CallManager manager;
    public final CallManager.StatsListener listener;

    public AudioStatsCallback(CallManager manager, CallManager.StatsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(StatsReport dVideoStatsReport) {
        boolean flag = false;
        long now = SystemClock.elapsedRealtime();
        if(this.listener != null) {
            if (dVideoStatsReport != null && dVideoStatsReport.entries != null) {
                for(int i = 0; i < dVideoStatsReport.entries.size(); i++) {
                    StatsReport.Stats dReport = dVideoStatsReport.entries.get(i);
                    if (dReport instanceof StatsReport.AudioStats) {
                        StatsReport.AudioStats videoStat = (StatsReport.AudioStats)dReport;
                        // Elapsed time uses the same monotonic clock as PublishCallback:
                        // publishTime 10000 and now 12500 give 2500. Only the first audio entry is
                        // reported.
                        this.listener.onStats(videoStat, now - this.manager.publishTime);
                        flag = true;
                        break;
                    }
                }
                if (flag == false) {
                    this.listener.onFailure(new NullPointerException("status is null"));
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        if(this.listener != null) this.listener.onFailure(e);
    }
}
