/*
 * Keeps followed links inside the FAQ web view and turns the progress bar back on for them by
 * installing a chrome handler with progress enabled.
 */
package app.chat.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewLinkClient extends WebViewClient {
    public final FaqSectionFragment fragment;

    public WebViewLinkClient(FaqSectionFragment layout) {
        super();
        this.fragment = layout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        view.setWebChromeClient(fragment.new WebChromeHandler(false));
        return true;
    }
}
