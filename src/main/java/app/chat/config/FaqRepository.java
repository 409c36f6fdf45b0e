package app.chat.config;

import app.db.section.FaqDao;
import app.db.section.FaqDbAccess;

import com.ljoy.chatbot.db.model.Faq;

/** The help chat's FAQ answers, read from the FAQ store the FAQ sync fills. */
public class FaqRepository {
    public final FaqDao dao = new FaqDbAccess();

    /** The FAQ with this id: null when none is stored, a blank one for an empty id. */
    public Faq findById(String faqId) {
        return dao.findById(faqId);
    }
}
