/*
 * Chrome client that ties the FAQ activity's progress bar to page-load progress, hiding it once
 * loading is far enough along and showing it before then.
 */
package app.chat.ui;

import android.view.View;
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
        // Progress of 80 or more hides the progress bar; lower progress shows it.
        if (80 <= progress) {
            // Visibility is only changed when it differs from the wanted state.
            if (View.GONE != activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.GONE);
            }
        } else if (activity.progressBar.getVisibility() != View.VISIBLE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
