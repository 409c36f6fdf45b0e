/*
 * Routes a click on an FAQ list item to the FAQ activity, which is reached through a weak
 * reference. A parent section is expanded by posting a SectionExpander to the UI thread. Any other
 * section is opened with showSection. An FAQ entry is fetched again by id from the activity's
 * repository and shown. Nothing happens when the reference is absent or the activity has been
 * collected.
 */
package chat.faq.card;

import android.view.View;

import app.chat.ui.SectionExpander;
import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.db.model.AbstractFaq;
import com.ljoy.chatbot.db.model.Faq;
import com.ljoy.chatbot.db.model.ParentSection;
import com.ljoy.chatbot.db.model.Section;

import java.lang.ref.WeakReference;

public class FaqItemClickListener implements View.OnClickListener {
    public final FaqItemData itemData;

    public FaqItemClickListener(FaqItemData itemData) {
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        WeakReference<FAQActivity> activityRef = PaymentIntentUtils.faqActivityRef;
        // A missing reference and a collected activity both end as null, and the click is then
        // ignored.
        FAQActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            AbstractFaq faq = this.itemData.faq;
            if (faq instanceof Section) {
                Section section = (Section) faq;
                // ParentSection is checked inside the Section branch because it is itself a
                // Section; testing Section alone would send parent sections to showSection.
                if (section instanceof ParentSection) {
                    activity.runOnUiThread(new SectionExpander(activity, section.sectionId));
                    return;
                } else {
                    activity.showSection(section.sectionId);
                    return;
                }
            }
            if (faq instanceof Faq) {
                Faq faq2 = (Faq) faq;
                String id = faq2.faqId;
                // The entry is looked up again by id rather than passed directly, so the activity
                // shows the repository's current copy.
                activity.showFaq(activity.faqRepository.findById(id));
            }
        }
    }
}
