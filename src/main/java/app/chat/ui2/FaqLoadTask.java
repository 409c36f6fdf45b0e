/*
 * Shows one FAQ in the fragment's web view. A stored article with a body is rendered from its HTML
 * without the progress bar. Otherwise the task's url is fetched with the progress bar on, by POST
 * when post data is given and by GET when it is not. It touches views, so it is run on the UI
 * thread.
 */
package app.chat.ui2;

import android.text.TextUtils;

import app.chat.repository.FaqRepository2;

import com.ljoy.chatbot.db.model.Faq;

public class FaqLoadTask implements Runnable {
    public final String faqId;
    public final String postData;
    public final String url;
    public final FaqSectionFragment fragment;

    public FaqLoadTask(FaqSectionFragment fragment, String faqId, String postData, String url) {
        this.fragment = fragment;
        this.faqId = faqId;
        this.postData = postData;
        this.url = url;
    }

    @Override
    public void run() {
        FaqRepository2 store = fragment.faqStore;
        Faq faq;
        // A closed store is treated like a missing article, so the task falls through to the url.
        if (!store.isOpen()) {
            faq = null;
        } else {
            faq = store.faqDao.findById(faqId);
        }
        if (faq != null && !TextUtils.isEmpty(faq.body)) {
            FaqSectionFragment.configureWebView(fragment, true);
            fragment.webView.loadDataWithBaseURL(null, faq.body, "text/html", "utf-8", null);

        } else {
            new SoftKeyboardResizer(fragment.getActivity());
            FaqSectionFragment.configureWebView(fragment, false);
            if (TextUtils.isEmpty(postData)) {
                fragment.webView.loadUrl(url);
            } else {
                fragment.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
