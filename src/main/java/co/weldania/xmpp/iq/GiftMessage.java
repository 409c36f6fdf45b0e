/*
 * Handles gift-service message extensions: parse fills a GiftMessageExtensionElement from the
 * element and its gift-info child. When both sender and gift id are present, it records the gift
 * as a local message. getGiftMessage resolves the sender to a User, falling back to a stored or
 * newly created User entity. It then adds a type 13 message carrying the gift id to the thread
 * keyed by the sender's normalised jid, creating that thread when needed, and publishes
 * messageAdded followed by threadAdded or threadUpdated.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import app.chat.ApiClient2;

import app.chat.event.ChatEvent;

import app.chat.constant.EntityAware;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.UUID;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import timber.log.Timber;

public class GiftMessage extends ExtensionElementProvider {
    /**
     * The BiConsumer never looks at throwable, so a failed load is handled like a null user: the
     * User stored under jid is used, or else a new User entity with jid as its entity id is
     * created and saved, so a gift from an unknown sender still gets a sender.
     */
    private void getGiftMessage(String jid, final String giftid, final Thread thread) throws XmppStringprepException {
        XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(jid))
        .subscribe(new BiConsumer<User, Throwable>() {
            @Override
            public void accept(User user, Throwable throwable) throws Exception {
                final ArrayList<User> users = new ArrayList<>();
                if (user == null) {
                    EntityAware ent;
                    ent = DaoCore.fetchEntityWithEntityID(User.class, jid);
                    if (ent == null) {
                        ent = DaoCore.getEntityForClass(User.class);
                        if (jid instanceof String) {
                            ent.setEntityID(jid);
                        } else {
                            ent.setEntityID(jid.toString());
                            Timber.e("ERROR!!! The entity must always be a string", new Object[0]);
                        }
                        ent = DaoCore.createEntity(ent);
                    }
                    user = (User) ent;
                }
                // Reached only if the fallback produced no entity; the gift is then dropped
                // without a message.
                if (user == null) {
                    return;
                }
                users.add(user);
                // A missing thread is created asynchronously, and the message and threadAdded are
                // published only on success, with failures logged through Timber; an existing
                // thread is updated at once with threadUpdated.
                if (thread == null) {
                    final User finalUser = user;
                    ApiClient2.thread()
                    .createThread(finalUser.getEntityID(), users)
                    .doOnSuccess(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {
                            if (thread != null) {
                                // 13 is the message type this class gives every gift message, with
                                // giftid attached by newFriendsMessage.
                                Message newFriendsMessage = newFriendsMessage(finalUser, 13, giftid);
                                thread.addMessage(newFriendsMessage);
                                ChatEvent chatEvent = ChatEvent.messageAdded(newFriendsMessage.getThread(), newFriendsMessage);
                                ApiClient2.events().source().onNext(chatEvent);
                                ApiClient2.events().source().onNext(ChatEvent.threadAdded(thread));
                            }
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<Thread>() {
                        @Override
                        public void accept(Thread thread) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                        }
                    });
                } else {
                    Message newFriendsMessage = newFriendsMessage(user, 13, giftid);
                    thread.addMessage(newFriendsMessage);
                    ChatEvent chatEvent = ChatEvent.messageAdded(newFriendsMessage.getThread(), newFriendsMessage);
                    ApiClient2.events().source().onNext(chatEvent);
                    ApiClient2.events().source().onNext(ChatEvent.threadUpdated(thread));
                }
            }
        });
    }

    /**
     * Persists the new Message first, then sets status 2, delivered 0, the current time, a random
     * UUID entity id and mType, and finally stores mediaid under the key gift-id.
     */
    private Message newFriendsMessage(User sender, int mType, String mediaid) {
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(sender);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(mType);
        message.setValueForKey(mediaid, "gift-id");
        return message;
    }

    /**
     * Returns null for any element other than gift-service. Otherwise it walks to the end tag at
     * initialDepth, reading action from the gift-service start tag and from and gift from each
     * gift-info child. A later gift-info with both attributes overwrites an earlier one, and one
     * missing either attribute is ignored.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        String name = parser.getName();
        if (TextUtils.equals(name, GiftMessageExtensionElement.ELEMENT)) {
            GiftMessageExtensionElement me = new GiftMessageExtensionElement();
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String eleName = parser.getName();
                    if (TextUtils.equals(eleName, GiftMessageExtensionElement.ELEMENT)) {
                        String action = parser.getAttributeValue(null, GiftMessageExtensionElement.ATTRIBUTE_ACTION);
                        if (action != null) {
                            // Enum.valueOf throws IllegalArgumentException for an action that is
                            // not an ActionType constant name, which ends parse with that
                            // exception.
                            me.setActionType(GiftIQ.ActionType.valueOf(action));
                        }
                    } else if (TextUtils.equals(eleName, GiftMessageExtensionElement.ELEMENT_GIFT_INFO)) {
                        String from = parser.getAttributeValue(null, GiftMessageExtensionElement.ATTRIBUTE_GIFT_FROM);
                        String id = parser.getAttributeValue(null, GiftMessageExtensionElement.ATTRIBUTE_GIFT_ID);
                        if (from == null || id == null) {
                        } else {
                            me.setGiftFrom(from);
                            me.setGiftId(id);
                        }
                    }
                }
                parser.next();
            } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
            // Debug text only; it is not logged.
            new StringBuilder("tmk giftME:").append((Object) me.toXML(null)).toString();
            // Both values must be present; an element carrying only an action is returned without
            // recording any local message.
            if (me.getGiftFrom() != null && me.getGiftId() != null ) {

                // A sender JidCreate cannot parse throws here, outside the try, so parse fails
                // before getGiftMessage runs.
                final Thread finalThread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, JidCreate.from(me.getGiftFrom()).toString());
                try {
                    // The sender jid is normalised by JidCreate.from(...) the same way for the thread
                    // lookup and the user load.
                    getGiftMessage(JidCreate.from(me.getGiftFrom()).toString(), me.getGiftId(), finalThread);
                } catch (Throwable throwable) {
                    // Reached for the XmppStringprepException getGiftMessage declares; the element
                    // is still returned.
                    throwable.printStackTrace();
                }

            }
            return me;
        }
        return null;
    }

}
