/*
 * Listens to the result page web view loading. The page is made visible and brought to the front
 * only once it has finished loading. At that point, showBalanceEntry is saved so that loadEntry
 * stops requesting the result page. A load error shows the load-failed view when the network is
 * available and the no-network view when it is not.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.activity.config.ActivityConfig;
import app.analytics.AnalyticsEvents;
import app.databinding.WebGameBinding;
import app.util2.AppUtils;
import app.web.PageWebViewClient;
import app.web.WebError;

public class PublishWebCallback implements PageWebViewClient.PageListener {
    public final ViewGroup container;
    public final WebEntryLifecycle pageRenderer;
    public final WebGameBinding binding;
    public final Activity activity;

    public PublishWebCallback(WebEntryLifecycle resultPage, ViewGroup container, WebGameBinding binding, Activity activity) {
        this.pageRenderer = resultPage;
        this.container = container;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void pageStarted(String url) {

    }

    @Override
    public void pageFinished(String url) {
        // The flag is saved before the view appears, so the result page counts as shown from this
        // point on.
        pageRenderer.config.showBalanceEntry = true;
        ActivityConfig.save(pageRenderer.config);
        container.bringChildToFront(binding.getRoot());
        binding.getRoot().setVisibility(View.VISIBLE);
        AnalyticsEvents.sendEvent("event_activity_publish_show", AnalyticsEvents.createCommonParams());
    }

    @Override
    public void pageError(WebError error) {
        if (AppUtils.isNetworkAvailable(activity)) {
            binding.viewEmpty.showLoadFail();
        } else {
            binding.viewEmpty.showNoNetWork();
        }
    }
}
