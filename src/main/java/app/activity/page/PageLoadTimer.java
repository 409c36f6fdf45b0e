package app.activity.page;

import android.app.Activity;

/**
 * helper class for Activity load time reporting
 */
public class PageLoadTimer {
    /**
     * Base for every reported duration; it must be set before any report method runs.
     */
    public long startTime;
    public Activity context;

    public String userAgent;

    /**
     * Each flag allows its event to be reported at most once for each timer.
     */
    public volatile boolean firstTrackPending = true;
    public volatile boolean loadStartPending = true;
    public volatile boolean loadFinishPending = true;

    public PageLoadTimer(Activity context) {
        this.context = context;
    }

    /**
     * report first track of url
     */
    public void reportFirstTrack() {
        if (firstTrackPending) {
            // The flag is cleared before the context check, so a report skipped because the
            // activity is finishing is never retried.
            firstTrackPending = false;
            // The duration is measured on the calling thread, before the post to the UI thread, so
            // it leaves out any delay in that queue.
            long durationNanos = System.nanoTime() - startTime;
            try {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    context.runOnUiThread(new ReportFirstTrackTask(durationNanos));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * report start of page loading
     *
     * @param url from which the loading begins, not used currently
     */
    public void reportLoadStart(String url) {
        if (loadStartPending) {
            loadStartPending = false;
            long durationNanos = System.nanoTime() - startTime;
            // avoid reporting when context is already destroyed
            try {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    context.runOnUiThread(new ReportLoadStartTask(this, durationNanos));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * report finishing of page loading
     *
     * @param url from which the loading ends, not used currently
     */
    public void reportLoadFinish(String url) {
        if (loadFinishPending) {
            loadFinishPending = false;
            long durationNanos = System.nanoTime() - startTime;
            try {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    context.runOnUiThread(new ReportLoadFinishTask(durationNanos));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
