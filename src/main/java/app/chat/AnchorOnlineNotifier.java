/*
 * Turns a user object passed to accept into an "anchor online" notification. The title and the
 * description with the user's name come from app resources, and PushNotifier builds the parameter
 * map. The user's entity ID is added under notify_caller, and the notification is shown with the
 * flag false.
 */
package app.chat;

import io.reactivex.functions.Consumer;

import android.content.res.Resources;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

import java.util.Map;

public final class AnchorOnlineNotifier implements Consumer<User> {
    public final PushNotifier manager;

    public AnchorOnlineNotifier(PushNotifier manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(User caller) {
        PushNotifier h = manager;
        // A null user shows nothing, so an empty lookup result passes through silently.
        if (caller != null) {
            String jid = caller.getEntityID();
            Resources res = MiApp.instance.getResources();
            String title = res.getString(R.string.anchor_online_title);
            String action = NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString();
            String content = res.getString(R.string.anchor_online_desc, caller.getName());
            Map<String, String> p = h.buildActionParams(title, action, content);
            p.put("notify_caller", jid);
            h.showNotification(p, false);
        }
    }
}
