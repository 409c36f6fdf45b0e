/*
 * Runnable that expands a FAQ section. It stores the child sections of sectionId on the activity
 * and shows them as a section list at the SECONDARY level. When there are none, it loads and shows
 * the main web page instead.
 */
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
            FAQActivity.ViewType viewType = FAQActivity.ViewType.SECTIONLIST;
            FaqRepository repo = activity.faqRepository;
            // A closed repository yields null here, so it also falls back to the main page.
            activity.sections = !repo.isOpen() ? null : repo.sectionDao.findByParentId(this.sectionId);
            List<Section> sections = activity.sections;
            // Null and empty results are handled alike; the list view is not shown.
            if (sections == null || sections.size() == 0) {
                String url = ChatMqttClient.buildMainUrl();
                activity.loadWebPage(url, "", 0);
                activity.showWebView();
                return;
            }
            activity.showList(viewType);
            activity.level = FAQActivity.Level.SECONDARY;
        } catch (Exception e) {
            // Exceptions are printed and leave the activity in whatever state the last completed
            // step set.
            e.printStackTrace();
        }
    }
}
