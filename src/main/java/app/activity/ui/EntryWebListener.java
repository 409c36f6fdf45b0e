/*
 * Receives page start, finish and error events from PageWebViewClient for a WebPagePanel. It
 * forwards the start and finish URLs to the host's load timer when one exists. On error it shows
 * the binding's error view. It then posts a ReportErrorTask to the timer's activity on the UI
 * thread, but only while that activity is neither finishing nor destroyed.
 */
package app.activity.ui;

import android.app.Activity;

import app.activity.page.PageLoadTimer;
import app.activity.page.ReportErrorTask;
import app.databinding.ActivityBinding;
import app.util2.AppUtils;
import app.web.PageWebViewClient;
import app.web.WebError;

import com.galtavik.happy.MiApp;

public class EntryWebListener implements PageWebViewClient.PageListener {

    public final WebPagePanel host;
    public final ActivityBinding binding;

    public EntryWebListener(WebPagePanel host, ActivityBinding binding) {
        this.host = host;
        this.binding = binding;
    }


    @Override
    public void pageStarted(String url) {
        PageLoadTimer loadTracker = this.host.loadTracker;
        if (loadTracker != null) {
            loadTracker.reportLoadStart(url);
        }
    }

    @Override
    public void pageFinished(String url) {
        PageLoadTimer loadTracker = this.host.loadTracker;
        if (loadTracker != null) {
            loadTracker.reportLoadFinish(url);
        }
    }

    @Override
    public void pageError(WebError error) {
        // An available network shows load-fail and no network shows the no-network view, as in
        // ShowNetworkErrorTask.
        if (binding != null) {
            if (AppUtils.isNetworkAvailable(MiApp.instance))
                binding.errorView.showLoadFail();
            else {
                binding.errorView.showNoNetWork();
            }
        }

        PageLoadTimer loadTracker = this.host.loadTracker;
        if (loadTracker != null) {
            error.toString();

            try {
                Activity trackerActivity = loadTracker.context;
                // Both the liveness check and the post sit inside the try, so an exception here
                // does not escape pageError.
                if (trackerActivity != null && !trackerActivity.isFinishing() && !loadTracker.context.isDestroyed()) {
                    loadTracker.context.runOnUiThread(new ReportErrorTask(error));
                }
            } catch (Exception e) {
            }
        }

    }
}
