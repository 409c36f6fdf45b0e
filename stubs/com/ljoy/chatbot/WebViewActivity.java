package com.ljoy.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the help-chat SDK's web page screen (com.ljoy.chatbot.WebViewActivity), which no
 * registry serves: it shows the page named by its "url" extra in a web view (posting its "postData"
 * extra when there is one), and is known as the open web page screen while it lives.
 */
public class WebViewActivity extends Activity {

    private static WebViewActivity instance;

    public RelativeLayout rootLayout;
    public WebView webView;

    /** The web page screen that is open now, or null. */
    public static WebViewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        rootLayout = new RelativeLayout(this);
        webView = new WebView(this);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(rootLayout);
        String url = getIntent().getStringExtra("url");
        String postData = getIntent().getStringExtra("postData");
        if (url != null && postData != null) {
            webView.postUrl(url, postData.getBytes());
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
