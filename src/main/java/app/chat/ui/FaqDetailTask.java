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
            activity.h(WebViewActivity.e_2.FAQDETAIL);
            Faq faq = this.faq;
            // A null FAQ or an empty body takes the URL path instead of rendering inline HTML.
            if(faq == null || TextUtils.isEmpty(faq.body)){
                if(activity.m.getVisibility() != View.GONE){
                    activity.m.setVisibility(View.GONE);
                }
                // Passing null here builds the URL without a specific FAQ.
                String url = ChatMqttClient.buildFaqUrl(null);
                activity.e(url,"",0);
                WebViewActivity.c(activity);
                return;
            }
            // The FAQ is stored on the activity before any rendering step runs.
            activity.t = faq;
            activity.v = true;
            WebViewActivity.a(activity);
            // Null base URL and null history URL; the body is loaded as UTF-8 HTML.
            activity.e.loadDataWithBaseURL(null, faq.body, "text/html", "utf-8", null);
            WebViewActivity.b(activity);
            WebViewActivity.c(activity);
            // Only state 2 advances to 3; any other value is left unchanged.
            if(activity.u == 2) {
                activity.u = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
