package app.chat.ui;

import app.chat.config.FaqRepository;
import app.chat.mqtt.ChatMqttClient;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.db.model.Section;

import java.util.List;

public class SectionExpander implements Runnable {

    public final FAQActivity activity;
    public final String sectionId;

    public SectionExpander(FAQActivity activity, String sectionId) {
        this.activity = activity;
        this.sectionId = sectionId;
    }

    @Override
    public void run() {
        try {
            FAQActivity.h_2 viewType = FAQActivity.h_2.SECTIONLIST;
            int mode = FAQActivity.b_4;
            // The view type is set before loading, so it stays set even when the code falls back
            // to the URL below.
            activity.l(viewType);
            FaqRepository repo = activity.v;
            // A closed repository counts as having no sections.
            activity.r = !repo.isOpen() ? null : repo.sectionDao.findByParentId(this.sectionId);
            List<Section> sections = activity.r;
            // Null and empty are handled alike: the FAQ URL from ChatMqttClient is opened instead.
            if (sections == null || sections.size() == 0) {
                String url = ChatMqttClient.getFaqUrl();
                activity.f(url, "", 0);
                FAQActivity.c(activity);
                return;
            }
            FAQActivity.d(activity, viewType);
            // Set only when sections were found.
            activity.u = FAQActivity.f_2.SECONDARY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
