/*
 * Retry handler for the web panel's error view: hides the error view and reloads the stored url,
 * and releases the panel if the load throws.
 */
package app.activity.ui;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final WebPagePanel panel;
    public final String url;

    public RetryClickListener(WebPagePanel panel, String url) {
        this.panel = panel;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        WebPagePanel panel = this.panel;
        String url = this.url;
        // The error view is hidden before the reload, so it stays hidden even when the load fails
        // and the panel is released.
        panel.binding.errorView.setVisibility(View.GONE);
        try {
            panel.loadUrlWithParams(url, panel.binding.webView);
        } catch (Exception e) {
            e.printStackTrace();
            panel.release();
        }
    }
}
