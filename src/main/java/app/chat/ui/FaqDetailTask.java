package app.chat.ui;

import android.text.TextUtils;
import android.view.View;

import com.ljoy.chatbot.WebViewActivity;
import com.ljoy.chatbot.db.model.Faq;

import app.chat.mqtt.ChatMqttClient;

/**
 * Shows one FAQ's HTML body in the activity's web view, or falls back to the FAQ URL when there is
 * no body.
 */
public class FaqDetailTask implements Runnable {
    public final WebViewActivity activity;
    public final Faq faq;
    public FaqDetailTask(WebViewActivity activity,Faq faq){
        this.activity = activity;
        this.faq = faq;
    }
    @Override
    public void run(){
        try {
            Faq faq = this.faq;
            // A null FAQ or an empty body takes the URL path instead of rendering inline HTML.
            if(faq == null || TextUtils.isEmpty(faq.body)){
                if(activity.progressBar.getVisibility() != View.GONE){
                    activity.progressBar.setVisibility(View.GONE);
                }
                // The URL names the FAQ, or none when there is no FAQ.
                String url = ChatMqttClient.buildFaqUrl(faq == null ? null : faq.faqId);
                activity.loadWebPage(url,"",0);
                return;
            }
            // Null base URL and null history URL; the body is loaded as UTF-8 HTML, with no progress.
            activity.webView.setWebChromeClient(activity.new ProgressClient(true));
            activity.webView.loadDataWithBaseURL(null, faq.body, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
