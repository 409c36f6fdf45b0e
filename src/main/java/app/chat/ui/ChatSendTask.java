/*
 * Runnable that fills the main chat activity's web view. A FAQ with a non-empty body, found by
 * faqId in a freshly built config, is shown as HTML titled with successTip. Otherwise an untitled
 * view loads url, by GET for empty postData or by POST of its bytes.
 */
package app.chat.ui;

import android.text.TextUtils;

import app.chat.config.ChatConfig;
import app.util.LogBuffer;
import app.chat.ui2.SoftKeyboardResizer;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.db.model.Faq;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

public class ChatSendTask implements Runnable {

    public final ChatMainActivity activity;
    public final String faqId;
    public final String postData;
    public final String url;
    public final String successTip;

    public ChatSendTask(ChatMainActivity activity, String faqId, String postData, String url, String successTip) {
        this.activity = activity;
        this.faqId = faqId;
        this.postData = postData;
        this.url = url;
        this.successTip = successTip;
    }
    
    @Override
    public void run() {

        // The config is created on each run rather than taken from the activity, and the lookup
        // only happens when it reports open.
        ChatConfig config = new ChatConfig();
        Faq faq;
        if (!config.isOpen()) {
            faq = null;
        } else {
            faq = config.faqDao.findById(faqId);
        }
        LinkedList<HashMap> records = LogBuffer.logEntries;
        Objects.requireNonNull(LogBuffer.SingletonHolder.INSTANCE);
        new SoftKeyboardResizer(activity);
        if (faq != null && !TextUtils.isEmpty(faq.body)) {
            activity.setupWebView(true, successTip);
            // The null base URL means the body is loaded without a base for relative links.
            activity.webView.loadDataWithBaseURL(null, faq.body, "text/html", "utf-8", null);
        } else {
            activity.setupWebView(false, "");
            // Null and empty postData both take the GET path.
            if (TextUtils.isEmpty(postData)) {
                activity.webView.loadUrl(url);
            } else {
                activity.webView.postUrl(url, postData.getBytes());
            }
        }
    }
}
