package co.weldania.xmpp.handlers;

import android.content.Context;

import app.chat.model3.LoginInfo;
import app.chat.service.AuthService;

import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in to the XMPP server as identifier@displayName (the domain) with the credential, and remembers the
 * signed-in jid ("auth-current-user-id", which XMPPModule reads at the next start) and opens that user's
 * database. Reconnection is on from the sign-in until logout.
 */
public class XMPPAuthenticationHandler implements AuthService {

    static final String CURRENT_USER_KEY = "auth-current-user-id";

    @Override
    public Completable authenticate(final LoginInfo info) {
        return Completable.fromAction(() -> {
            XMPPManager.shared().openConnection(info.identifier, info.credential, info.displayName);
            XMPPReconnectionManager.share().setEnableReconnect(true);
            PreferenceHolder.instance.getPrefs().edit()
                    .putString(CURRENT_USER_KEY, info.identifier + "@" + info.displayName).apply();
            Context context = PreferenceHolder.instance.contextRef.get();
            DaoCore.init(context, info.identifier);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable logout() {
        return Completable.fromAction(() -> {
            XMPPReconnectionManager.share().setEnableReconnect(false);
            XMPPManager.shared().logout();
            PreferenceHolder.instance.getPrefs().edit().remove(CURRENT_USER_KEY).apply();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public String getCurrentUserEntityID() {
        return PreferenceHolder.instance.getPrefs().getString(CURRENT_USER_KEY, null);
    }
}
