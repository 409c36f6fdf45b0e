package app.chat.config;

import android.os.Bundle;

import app.chat2.ServiceConfig;

/** Chat-side configuration fed from the server's component info. */
public final class IMConfig {

    private IMConfig() {
    }

    /** Merges the XMPP service domains into the chat service settings, which persist them. */
    public static void syncXMPPConfiguration(Bundle bundle) {
        ServiceConfig config = ServiceConfig.instance;
        if (config.bundle == null) {
            config.bundle = new Bundle();
        }
        config.saveBundle(bundle);
    }
}
