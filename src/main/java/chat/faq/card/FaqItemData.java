/*
 * Pairs an FAQ section or entry with a context for FaqItemClickListener.
 */
package chat.faq.card;

import android.content.Context;

import com.ljoy.chatbot.db.model.AbstractFaq;

public class FaqItemData {
    public AbstractFaq faq;
    public Context context;

    public FaqItemData(Context context, AbstractFaq object) {
        this.context = context;
        this.faq = object;
    }
}
