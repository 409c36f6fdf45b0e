package app.chat.config;

import app.chat2.ServiceConfig;

/** Settings of the chat screens; the help chat screen holds one. */
public class ChatConfig {

    /** Where the chat's service accounts live. */
    public static final class WebRtcEnvironment {

        /** The jid of the help (customer service) account, from the chat service settings. */
        public static String getServiceJid() {
            return ServiceConfig.instance.getHelpService();
        }
    }
}
