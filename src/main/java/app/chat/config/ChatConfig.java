package app.chat.config;

import app.db.section.FaqDbAccess;

/**
 * The help chat's look-up of a FAQ a bot answer links to, in the FAQ database.
 */
public class ChatConfig {
    public final FaqDbAccess faqDao = new FaqDbAccess();

    /** False while the FAQ database can't be opened; callers then load the FAQ's page instead. */
    public boolean isOpen() {
        try {
            return faqDao.helper.getReadableDatabase().isOpen();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
