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
            // With no section, the page from buildSectionUrl is loaded instead.
            if (section == null) {
                String url = ChatMqttClient.buildSectionUrl(activity.i);
                activity.f(url, "", 0);
                FAQActivity.c(activity);
                return;
            }
            FAQActivity.h_2 viewType = FAQActivity.h_2.FAQLIST;
            int mode = FAQActivity.b_4;
            activity.l(viewType);
            FaqRepository repo = activity.v;
            // A closed repository counts as having no FAQs.
            activity.s = !repo.isOpen() ? null : repo.faqDao.findBySection(section.sectionId);
            List<Faq> faqs = activity.s;
            // No FAQs: returns without calling d or setting u. Only the view type from l is
            // applied.
            if (faqs == null || faqs.size() == 0) {
                return;
            }
            FAQActivity.d(activity, viewType);
            activity.u = FAQActivity.f_2.FAQMENU;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
