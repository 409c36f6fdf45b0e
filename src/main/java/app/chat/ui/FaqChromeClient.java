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
        // Progress of 80 or more hides the progress bar (8 is GONE); lower progress shows it (0 is VISIBLE).
        if (80 <= progress) {
            if (8 != activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(8);
            }
        } else if (activity.progressBar.getVisibility() != 0) {
            activity.progressBar.setVisibility(0);
        }
    }
}
