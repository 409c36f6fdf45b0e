/*
 * Handles presence updates from a multi-user chat room. processPresence re-parses the muc#user
 * extension to find the first item's jid attribute. It adds the matching stored User to the room's
 * thread and asks the user manager to refresh that user from their vCard. It then records the bare
 * JID of the presence sender against the item's JID in the parent's lookup. dispose detaches the
 * listener from the room and disposes the latest vCard subscription.
 */
package co.weldania.xmpp.listeners;

import chat.cache.CancellableTask;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPMUCManager;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiConsumer;

import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;

import org.jivesoftware.smack.PresenceListener;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XMPPChatParticipantListener implements PresenceListener, CancellableTask {

    /**
     * Weak references keep this listener from holding the manager or room in memory; get() returns
     * null once they are collected.
     */
    private WeakReference<XMPPMUCManager> parent;
    private WeakReference<MultiUserChat> chat;

    /**
     * Only the most recent vCard subscription is kept; each processed presence replaces it.
     */
    private Disposable disposable;

    public XMPPChatParticipantListener(XMPPMUCManager parent, MultiUserChat chat) {
        this.parent = new WeakReference<>(parent);
        this.chat = new WeakReference<>(chat);
    }

    @Override
    public void dispose() {
        chat.get().removeParticipantListener(this);
        disposable.dispose();
    }

    @Override
    public void processPresence(Presence presence) {
        Element ext = presence.getExtension("http://jabber.org/protocol/muc#user");

        String jid = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            // The extension is serialized back to XML and read with a fresh namespace-aware
            // parser.
            parser.setInput(new StringReader(ext.toXML(null).toString()));

            do {
                // getName is null for non-tag events such as the document start, so those are
                // skipped; the loop stops at the first item tag or at the end of the document.
                String elementName = parser.getName();
                if (elementName != null && elementName.equalsIgnoreCase("item")) {
                    //获取jid的属性值
                    jid = parser.getAttributeValue(null, "jid");
                    break;
                }
                parser.next();

            } while (parser.getEventType() != XmlPullParser.END_DOCUMENT);

            if (jid == null) {
                // Without an item JID nothing is added, refreshed or looked up.
                return;
            }
            Jid user = JidCreate.from(jid);
            // The thread is found by the room's address string, and the user by bare JID, so any
            // resource part is ignored.
            co.weldania.core.dao.Thread thread = parent.get().threadForRoomID(chat.get().getRoom().toString());
            User threadUser = DaoCore.fetchEntityWithEntityID(User.class, user.asBareJid().toString());
            if (thread != null && threadUser != null) {
                thread.addUser(threadUser);
            }

            try {
                // The subscriber ignores both the result and the error.
                disposable = XMPPManager.shared().userManager.updateUserFromVCard(user).subscribe(new BiConsumer<User, Throwable>() {
                    @Override
                    public void accept(User user, Throwable throwable) throws Exception {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            parser.getAttributeCount();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This still runs if an XML or IO exception was caught after the JID was read.
        if (jid != null) {
            try {
                parent.get().addUserToLookup(chat.get(), presence.getFrom().asBareJid().toString(), JidCreate.from(jid).toString());
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            }
        }
    }
}
