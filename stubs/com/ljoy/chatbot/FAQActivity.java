package com.ljoy.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the help-chat SDK's FAQ screen (com.ljoy.chatbot.FAQActivity), which no registry
 * serves: it shows the FAQ page named by its "url" extra, when one is given, in a web view.
 */
public class FAQActivity extends Activity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
