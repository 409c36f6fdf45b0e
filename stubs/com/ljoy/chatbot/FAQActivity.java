package com.ljoy.chatbot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.chat.config.FaqRepository;
import app.chat.ui.FaqChromeClient;
import app.chat.ui.FaqListLoadTask;
import app.chat.ui.FaqWebViewClient;
import app.chat.ui2.FaqListAdapter;
import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.db.model.Faq;
import com.ljoy.chatbot.db.model.Section;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the help-chat SDK's FAQ screen (com.ljoy.chatbot.FAQActivity), which no registry
 * serves: it lists the synced FAQ sections (a tap opens a section's sub-sections or FAQs, and a
 * FAQ in the web page screen), and shows the page named by its "url" extra, when one is given, in
 * a web view.
 */
public class FAQActivity extends Activity {

    public enum ViewType { SECTIONLIST, FAQLIST }

    /** How deep the list is below the top sections. */
    public enum Level { SECONDARY, FAQMENU }

    public final FaqRepository faqRepository = new FaqRepository();
    public final List<String> visitedUrls = new ArrayList<>();
    public List<Section> sections;
    public List<Faq> faqs;
    public Level level;
    /** The section whose page is shown when it is not in the FAQ database. */
    public String sectionId;
    public ListView listView;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentIntentUtils.faqActivityRef = new WeakReference<>(this);
        FrameLayout root = new FrameLayout(this);
        listView = new ListView(this);
        root.addView(listView);
        webView = new WebView(this);
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new FaqWebViewClient(this));
        webView.setWebChromeClient(new FaqChromeClient(this));
        root.addView(webView);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, 17));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            loadWebPage(url, "", 0);
            showWebView();
        } else {
            showTopSections();
        }
    }

    public void showTopSections() {
        level = null;
        sections = faqRepository.isOpen() ? faqRepository.sectionDao.findAllSections() : null;
        showList(ViewType.SECTIONLIST);
    }

    /** Lists the loaded FAQs or sections. */
    public void showList(ViewType viewType) {
        List<?> items = viewType == ViewType.FAQLIST ? faqs : sections;
        listView.setAdapter(new FaqListAdapter(this, (List) (items == null ? new ArrayList<>() : items)));
        webView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public void showWebView() {
        listView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /** Opens url in the web view, posting param when method is 1. */
    public void loadWebPage(String url, String param, int method) {
        if (method == 1) {
            webView.postUrl(url, param.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    /** Lists the FAQs of a section that has no sub-sections. */
    public void showSection(String sectionId) {
        this.sectionId = sectionId;
        runOnUiThread(new FaqListLoadTask(this, faqRepository.isOpen() ? faqRepository.sectionDao.findSection(sectionId) : null));
    }

    /** Opens the FAQ in the web page screen: its stored text, or its page. */
    public void showFaq(Faq faq) {
        if (faq != null) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("faqId", faq.faqId));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.getVisibility() == View.VISIBLE && !visitedUrls.isEmpty()) {
            visitedUrls.remove(visitedUrls.size() - 1);
            webView.goBack();
        } else if (level != null) {
            showTopSections();
        } else {
            super.onBackPressed();
        }
    }
}
