/*
 * Declares FAQ lookups by id, publish id or section, plus recording helpful feedback.
 */
package app.db.section;

import com.ljoy.chatbot.db.model.Faq;

import java.util.List;

public interface FaqDao {
    Faq findById(String id);
    void updateHelpful(boolean helpful, String faqId);
    Faq findByPublishId(String publishId);
    List<Faq> findBySection(String sectionId);
}
