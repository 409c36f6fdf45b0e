/*
 * Runnable that fills the chat fragment's web view for one FAQ. When the fragment's config is open
 * and holds a FAQ with a non-empty body under faqId, that body is rendered as HTML under the given
 * title. Otherwise the view gets an empty title and loads url, by GET when postData is empty or by
 * POST of postData's bytes.
 */
package app.chat.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.chat.config.ChatConfig;
import app.chat.ui2.SoftKeyboardResizer;
import com.ljoy.chatbot.db.model.Faq;

public class ChatPostTask implements Runnable {
    
    public final ChatFragment chatFragment;
    public final String faqId;
    public final String postData;
    public final String url;
    public final String title;

    public ChatPostTask(ChatFragment chatFragment, String faqId, String postData, String url, String title) {
        this.chatFragment = chatFragment;
        this.faqId = faqId;
        this.postData = postData;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        ChatConfig config = chatFragment.chatConfig;
        Faq faq;
        // A closed config skips the lookup, so the URL branch below is taken.
        if (!config.isOpen()) {
            faq = null;
        } else {
            faq = config.faqDao.findById(faqId);
        }
        
        FragmentActivity activity = chatFragment.getActivity();
        new SoftKeyboardResizer(activity);
        if (faq != null && !TextUtils.isEmpty(faq.body)) {
            chatFragment.setupWebView(true, title);
            // Relative links in the stored body resolve against the localhost base URL.
            chatFragment.webView.loadDataWithBaseURL("http://localhost/", faq.body, "text/html", "utf-8", null);
        } else {
            chatFragment.setupWebView(false, "");
            // Null and empty postData both lead to a plain GET load.
            if (TextUtils.isEmpty(postData)) {
                chatFragment.webView.loadUrl(url);
            } else {
                chatFragment.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
