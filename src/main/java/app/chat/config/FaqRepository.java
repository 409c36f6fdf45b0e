package app.chat.config;

import app.db.section.ParentSectionDao;
import app.db.section.FaqDbAccess;

import com.ljoy.chatbot.db.model.Faq;

/**
 * The main FAQ database (filled by FaqDataSyncTask) as the help chat and the FAQ screen read it:
 * its sections and their FAQs.
 */
public class FaqRepository {
    public final FaqDbAccess faqDao = new FaqDbAccess();
    public final ParentSectionDao sectionDao = new ParentSectionDao();

    /** False while the FAQ database can't be opened. */
    public boolean isOpen() {
        try {
            return faqDao.helper.getReadableDatabase().isOpen();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public Faq findById(String faqId) {
        return isOpen() ? faqDao.findById(faqId) : null;
    }
}
