package app.chat.config;

import app.chat2.ServiceConfig;
import app.db.section.FaqDbAccessAlt;

/**
 * The help chat's look-up of a form FAQ a bot answer links to, in the database of form FAQs
 * (filled by FaqSyncTask).
 */
public class ChatConfig {
    public final FaqDbAccessAlt faqDao = new FaqDbAccessAlt();

    /** False while the FAQ database can't be opened; callers then load the FAQ's page instead. */
    public boolean isOpen() {
        try {
            return faqDao.helper.getReadableDatabase().isOpen();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Where the chat's service accounts live. */
    public static final class WebRtcEnvironment {

        /** The jid of the help (customer service) account, from the chat service settings. */
        public static String getServiceJid() {
            return ServiceConfig.instance.getHelpService();
        }
    }
}
