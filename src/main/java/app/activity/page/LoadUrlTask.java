/*
 * Deferred load of activity.buildUrl(url) into the page WebView; when this runs, the activity's
 * binding must be a non-null AbstractChatHeaderBinding or the cast or call throws.
 */
package app.activity.page;

import app.databinding.AbstractChatHeaderBinding;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

public final class LoadUrlTask implements Runnable {
    public final ActivityPageActivity activity;
    public final String url;

    public LoadUrlTask(ActivityPageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void run() {
        ActivityPageActivity activity = this.activity;
        String url = this.url;
        ((AbstractChatHeaderBinding) activity.binding).webView.loadUrl(activity.buildUrl(url));
    }
}
