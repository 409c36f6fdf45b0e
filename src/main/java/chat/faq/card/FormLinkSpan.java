/*
 * Clickable text span for form links: a tap asks whichever of the chat activity and chat fragment
 * are present to open the owning message's content as a web page, with an empty parameter string
 * and mode 0, and the span draws its text in a fixed blue.
 */
package chat.faq.card;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.payment.PaymentIntentUtils;

public class FormLinkSpan extends ClickableSpan {
    public final LeftMessageView chatView;

    public FormLinkSpan(final LeftMessageView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onClick(final View widget) {
        if (PaymentIntentUtils.getChatActivity() != null) {
            PaymentIntentUtils.getChatActivity().loadWebPage(chatView.message.content, "", 0);
        }

        if (PaymentIntentUtils.getChatFragment() != null) {
            PaymentIntentUtils.getChatFragment().loadWebPage(chatView.message.content, "", 0);
        }
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setColor(Color.parseColor("#2960d9"));
    }
}
