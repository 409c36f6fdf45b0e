/*
 * Web view client that keeps every link the FAQ page follows inside the same view, hiding the
 * activity's list and recording each URL.
 */
package app.chat.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ljoy.chatbot.FAQActivity;

public class FaqWebViewClient extends WebViewClient {
    public final FAQActivity activity;

    public FaqWebViewClient(FAQActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (activity.listView.getVisibility() != View.GONE) {
            activity.listView.setVisibility(View.GONE);
        }
        // Each URL is added to the visited list before it loads.
        activity.visitedUrls.add(url);
        view.loadUrl(url);
        // A new FaqChromeClient is attached on every intercepted load.
        view.setWebChromeClient(new FaqChromeClient(activity));
        // Returning true tells WebView that this method handled the load itself.
        return true;
    }
}
