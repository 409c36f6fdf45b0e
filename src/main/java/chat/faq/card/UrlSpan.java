/*
 * Clickable span for one URL found in a chat message: a tap passes that URL, with an empty
 * parameter string and mode 0, to whichever of the chat activity and chat fragment are present,
 * and the text is drawn in the same blue as form links.
 */
package chat.faq.card;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.payment.PaymentIntentUtils;

public class UrlSpan extends ClickableSpan {
    public final String url;

    public UrlSpan(final LeftMessageView chatView, final String url) {
        this.url = url;
    }

    @Override
    public void onClick(final View widget) {
        if (PaymentIntentUtils.getChatActivity() != null) {
            PaymentIntentUtils.getChatActivity().loadWebPage(url, "", 0);
        }

        if (PaymentIntentUtils.getChatFragment() != null) {
            PaymentIntentUtils.getChatFragment().loadWebPage(url, "", 0);
        }
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setColor(Color.parseColor("#2960d9"));
    }
}
