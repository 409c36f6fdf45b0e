package com.ljoy.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.chat.config.FaqRepository;
import app.chat.ui.ChatWebViewClient;
import app.chat.ui.ContentLoadTask;
import app.chat.ui.FaqDetailTask;

import com.ljoy.chatbot.db.model.Faq;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the help-chat SDK's web page screen (com.ljoy.chatbot.WebViewActivity), which no
 * registry serves: it shows the stored text of the FAQ named by its "faqId" extra when the FAQ
 * database has it, else the page named by its "url" extra in a web view (posting its "postData"
 * extra when there is one), keeps links inside, and is known as the open web page screen while it
 * lives.
 */
public class WebViewActivity extends Activity {

    private static WebViewActivity instance;

    public final List<String> visitedUrls = new ArrayList<>();
    public RelativeLayout rootLayout;
    public WebView webView;
    public ProgressBar progressBar;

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
        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.setWebChromeClient(new ProgressClient(false));
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressBar, params);
        setContentView(rootLayout);
        String url = getIntent().getStringExtra("url");
        String postData = getIntent().getStringExtra("postData");
        String faqId = getIntent().getStringExtra("faqId");
        Faq faq = faqId == null ? null : new FaqRepository().findById(faqId);
        if (faq != null) {
            new FaqDetailTask(this, faq).run();
        } else if (url != null && postData != null) {
            webView.postUrl(url, postData.getBytes());
        } else if (url != null) {
            new ContentLoadTask(this, url).run();
        }
    }

    /** Opens url in the web view, posting param when method is 1. */
    public void loadWebPage(String url, String param, int method) {
        if (method == 1) {
            webView.postUrl(url, param.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (!visitedUrls.isEmpty()) {
            visitedUrls.remove(visitedUrls.size() - 1);
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Shows the progress bar while a page loads (below 80%), unless noProgress. */
    public class ProgressClient extends WebChromeClient {
        private final boolean noProgress;

        public ProgressClient(boolean noProgress) {
            this.noProgress = noProgress;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (!noProgress) {
                progressBar.setVisibility(progress >= 80 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
