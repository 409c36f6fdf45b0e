/*
 * Intercepts link clicks in the chat WebView: it hides the activity's progress bar, records the
 * URL in visitedUrls, and loads the page in the same WebView.
 */
package app.chat.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ljoy.chatbot.WebViewActivity;

public class ChatWebViewClient extends WebViewClient {
    public final WebViewActivity activity;
    public ChatWebViewClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if(activity.progressBar.getVisibility() != View.GONE){
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.visitedUrls.add(url);
        webView.loadUrl(url);
        // A fresh ProgressClient(false) replaces the current chrome client for each followed link.
        webView.setWebChromeClient(activity.new ProgressClient(false));
        // Returning true tells the WebView that this method has already handled the navigation.
        return true;
    }
}
