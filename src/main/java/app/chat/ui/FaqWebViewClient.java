package app.chat.ui;

import android.webkit.WebChromeClient;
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
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (activity.m.getVisibility() != 8) {
            activity.m.setVisibility(8);
        }
        // Each URL is added to activity.x before it loads.
        activity.x.add(url);
        view.loadUrl(url);
        // Installs a new chrome client on every navigation, replacing any earlier one.
        view.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView progressView, int progress) {
                        // Progress of 80 or more hides f; lower progress shows it.
                        if (80 <= progress) {
                            if (8 != activity.f.getVisibility()) {
                                activity.f.setVisibility(8);
                            }
                        } else if (activity.f.getVisibility() != 0) {
                            activity.f.setVisibility(0);
                        }
                    }
                }
        );
        // True tells the WebView that this method already loaded the URL.
        return true;
    }
}
