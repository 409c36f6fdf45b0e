/*
 * Click listener that loads the stored URL into the panel's web view through the panel's
 * loadUrlWithParams, and releases the panel if loading throws.
 */
package app.activity.ui;

import android.view.View;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final WebPagePanel host;
    public final String url;

    public OpenUrlClickListener(WebPagePanel host, String url) {
        this.host = host;
        this.url = url;
    }

    public final void onClick(View view) {
        WebPagePanel panel = this.host;
        String pageUrl = this.url;

        try {
            panel.loadUrlWithParams(pageUrl, panel.binding.webView);
        } catch (Exception e) {
            e.printStackTrace();
            panel.release();
        }

    }
}
