package app.chat.ui;

import android.text.TextUtils;

import app.chat.ui.db.ChatConfig;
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

        // A closed config skips the lookup and falls through to loading url.
        ChatConfig config = activity.C;
        Faq faq;
        if (!config.isOpen()) {
            faq = null;
        } else {
            faq = config.faqDao.findFaq(faqId);
        }
        LinkedList<HashMap> records = LogBuffer.records;
        // Throws NullPointerException if the holder instance is null.
        Objects.requireNonNull(LogBuffer.Holder.INSTANCE);
        new SoftKeyboardResizer(activity);
        // A found FAQ with empty HTML is treated as not found.
        if (faq != null && !TextUtils.isEmpty(faq.g)) {
            activity.u(true, successTip);
            // With a null base URL, relative links in the stored HTML have no origin to resolve
            // against.
            activity.f.loadDataWithBaseURL(null, faq.g, "text/html", "utf-8", null);
        } else {
            activity.u(false, "");
            // Empty postData means a GET; otherwise the data is POSTed.
            if (TextUtils.isEmpty(postData)) {
                activity.f.loadUrl(url);
            } else {
                // Converts postData with the platform default charset.
                activity.f.postUrl(url, postData.getBytes());
            }
        }
    }
}
