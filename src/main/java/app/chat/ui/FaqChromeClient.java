package app.chat.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ljoy.chatbot.FAQActivity;

public class FaqChromeClient extends WebChromeClient {
    public final FAQActivity activity;

    public FaqChromeClient(FAQActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // While activity.w is set, progress updates are ignored.
        if (activity.w) {
            return;
        }
        // Progress of 80 or more hides f (8 is GONE); lower progress shows it (0 is VISIBLE).
        if (80 <= progress) {
            if (8 != activity.f.getVisibility()) {
                activity.f.setVisibility(8);
            }
        } else if (activity.f.getVisibility() != 0) {
            activity.f.setVisibility(0);
        }
    }
}
