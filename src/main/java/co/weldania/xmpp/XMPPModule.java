/*
 * Wires the XMPP network adapter, its upload and push handlers into the shared ServiceHolder, and
 * initializes XMPPManager. It then opens the local store for the saved user. The adapter must be
 * assigned first, because the handlers are set on it.
 */
package co.weldania.xmpp;

import android.content.Context;
import android.content.SharedPreferences;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;

import app.chat2.ServiceHolder;

import chat.cache.PreferenceHolder;

import java.util.Map;

public class XMPPModule {
    public static void activate(Context context) {
        ServiceHolder.instance.networkAdapter = new XMPPNetworkAdapter();

        XMPPUploadHandler xmppUploadHandler = new XMPPUploadHandler();
        ServiceHolder.instance.networkAdapter.upload = xmppUploadHandler;

        XMPPPushHandler push = new XMPPPushHandler();
        ServiceHolder.instance.networkAdapter.push = push;

        XMPPManager.init();

        SharedPreferences prefs = PreferenceHolder.instance.getPrefs();
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        String userName = map.get("auth-current-user-id");
        // Without a saved user ID containing "@", it returns before DaoCore.init, so no store is
        // opened.
        if (userName == null || userName.isEmpty() || !userName.contains("@"))
            return;

        // The part before the first "@" names the store; for example, "alice@host" gives "alice".
        String entityId = userName.substring(0, userName.indexOf("@"));
        DaoCore.init(context, entityId);
    }
}
