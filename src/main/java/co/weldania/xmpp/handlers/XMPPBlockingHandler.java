/*
 * Blocks and unblocks users with the XMPP blocking command on the current connection and keeps a
 * local set of blocked entity IDs, so isBlocked answers without network traffic. The set changes
 * only after the server call succeeds, and getBlockList replaces it with the server's list once
 * every user has loaded. Each action runs on the io scheduler.
 */
package co.weldania.xmpp.handlers;

import app.chat.ApiClient2;
import app.chat.service.BlockService;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Blocking over XMPP (XEP-0191). isBlocked answers from the list as last read or changed here.
 */
public class XMPPBlockingHandler implements BlockService {

    /**
     * A concurrent set because io-thread actions write it while isBlocked may read it from any
     * thread.
     */
    private final Set<String> blocked = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * Throws while signed out; inside fromAction or fromCallable this becomes the stream's error.
     */
    private static BlockingCommandManager manager() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null || !connection.isAuthenticated()) {
            throw new IllegalStateException("not signed in");
        }
        return BlockingCommandManager.getInstanceFor(connection);
    }

    @Override
    public Completable blockUser(String entityID) {
        return Completable.fromAction(() -> {
            manager().blockContacts(Collections.singletonList(JidCreate.from(entityID)));
            blocked.add(entityID);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable unblockUser(String entityID) {
        return Completable.fromAction(() -> {
            manager().unblockContacts(Collections.singletonList(JidCreate.from(entityID)));
            blocked.remove(entityID);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isBlocked(String entityID) {
        // Null is never blocked; an ID reads as blocked only after a successful block or list
        // fetch in this process.
        return entityID != null && blocked.contains(entityID);
    }

    @Override
    public Observable<List<User>> getBlockList() {
        return Observable.fromCallable(() -> {
            List<User> users = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Jid jid : manager().getBlockList()) {
                String entityID = jid.asBareJid().toString();
                ids.add(entityID);
                // Users load one at a time through the core handler, which may block on a vCard
                // fetch for each entry.
                users.add(ApiClient2.core().loadUserFromJid(entityID));
            }
            // Reached only after every user loaded, so a failure above leaves the set as it was.
            blocked.clear();
            blocked.addAll(ids);
            return users;
        }).subscribeOn(Schedulers.io());
    }
}
