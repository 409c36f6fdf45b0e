/*
 * Runnable that fills the FAQ activity for one section. With no section, it loads and shows a web
 * page built from the activity's sectionId. Otherwise it stores that section's FAQs from the
 * repository on the activity and, when there are any, shows them as a FAQ list and sets the level
 * to FAQMENU.
 */
package app.chat.ui;

import app.chat.config.FaqRepository;
import app.chat.mqtt.ChatMqttClient;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.db.model.Faq;
import com.ljoy.chatbot.db.model.Section;

import java.util.List;

public class FaqListLoadTask implements Runnable {

    public final FAQActivity activity;
    public final Section section;

    public FaqListLoadTask(FAQActivity activity, Section section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void run() {
        try {
            if (section == null) {
                // The null-section case uses the activity's own sectionId, not a Section object.
                String url = ChatMqttClient.buildSectionUrl(activity.sectionId);
                activity.loadWebPage(url, "", 0);
                activity.showWebView();
                return;
            }
            FAQActivity.ViewType viewType = FAQActivity.ViewType.FAQLIST;
            FaqRepository repo = activity.faqRepository;
            // A closed repository leaves faqs null, which the check below treats like an empty
            // result.
            activity.faqs = !repo.isOpen() ? null : repo.faqDao.findBySection(section.sectionId);
            List<Faq> faqs = activity.faqs;
            // No FAQs: returns without showing the list or setting the level.
            if (faqs == null || faqs.size() == 0) {
                return;
            }
            activity.showList(viewType);
            activity.level = FAQActivity.Level.FAQMENU;
        } catch(Exception e) {
            // Any exception is printed and the run ends without further changes.
            e.printStackTrace();
        }
    }
}
