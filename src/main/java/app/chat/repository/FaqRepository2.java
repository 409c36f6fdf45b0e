package app.chat.repository;

import app.db.section.ImageSectionDao;
import app.db.section.ModuleFaqDbAccess;

/**
 * The module FAQ database (FAQs with pictures and dates, shown on the option page and in the FAQ
 * tab): its sections and their FAQs.
 */
public class FaqRepository2 {
    public final ModuleFaqDbAccess faqDao = new ModuleFaqDbAccess();
    public final ImageSectionDao opDao = new ImageSectionDao();

    /** False while the module FAQ database can't be opened. */
    public boolean isOpen() {
        try {
            return faqDao.helper.getReadableDatabase().isOpen();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
