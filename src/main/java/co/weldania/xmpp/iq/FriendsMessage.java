/*
 * Handles friend notify extensions: parse reads the item attributes into a FriendsMessageElement
 * and, as a side effect, records the friend event locally. An accept response with a known local
 * user leads to a type 8 message through responseFriends. A jid with no response counts a new
 * request on the current user and, once that user is loaded, leads to a type 7 message through
 * addFriendsRequest. Both paths add the message to the thread whose entity id is the normalised
 * jid, or create that thread first, then publish messageAdded followed by threadAdded or
 * threadUpdated.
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
import app.chat.event.ChatEventType;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.UUID;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class FriendsMessage extends ExtensionElementProvider {
    /**
     * Adds a friend message of msgType from user to the thread keyed by jid, creating the thread
     * when none is stored; a null user makes the call do nothing, and the new-thread path finishes
     * asynchronously after this method returns.
     */
    private void responseFriends(String jid, User user, final int msgType) {

        final Thread finalThread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, jid);
        if (user != null) {
            final User finalUser = user;
            final ArrayList<User> users = new ArrayList<>();
            users.add(user);
            // The message and both events are produced only in doOnSuccess; a failed createThread
            // ends in the printStackTrace consumer with no message added.
            if (finalThread == null) {
                ApiClient2.thread()
                        .createThread(user.getEntityID(), users)
                        .doOnSuccess(new Consumer<Thread>() {
                            @Override
                            public void accept(Thread thread) throws Exception {
                                if (thread != null) {
                                    Message newFriendsMessage = newFriendsMessage(finalUser, msgType);
                                    // messageAdded takes its thread from the message itself, read
                                    // only after addMessage has run.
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
                                throwable.printStackTrace();
                            }
                        });
            } else {
                // An existing thread is updated at once, so both events are published before
                // responseFriends returns.
                Message newFriendsMessage = newFriendsMessage(finalUser, msgType);
                finalThread.addMessage(newFriendsMessage);
                ChatEvent chatEvent = ChatEvent.messageAdded(newFriendsMessage.getThread(), newFriendsMessage);
                ApiClient2.events().source().onNext(chatEvent);
                ApiClient2.events().source().onNext(ChatEvent.threadUpdated(finalThread));
            }
        }
    }

    /**
     * Announces an incoming friend request once userManager has loaded the requester, then adds a
     * type 7 message to finalThread or to a newly created thread. JidCreate.from throws
     * XmppStringprepException for an unparseable jid before anything is subscribed.
     */
    private void addFriendsRequest(String jid,  final Thread finalThread) throws XmppStringprepException {
        XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(jid))
                .subscribe(new BiConsumer<User, Throwable>()
                {
                    @Override
                    public void accept(User user, Throwable throwable) throws Exception
                    {
                        // A failed load gives a null user, so nothing is announced or added.
                        if (throwable != null || user == null) {
                            return;
                        }
                        final User finalUser = user;
                        final ArrayList<User> users = new ArrayList<>();
                        users.add(user);
                        //根据好友请求创建一个用户thread
                        ChatEvent friendsRequestEvent = new ChatEvent(ChatEventType.FriendsRequest,null,null ,user);
                        // FriendsRequest is published before any thread work, so it goes out even
                        // if thread creation later fails.
                        ApiClient2.events().source().onNext(friendsRequestEvent);

                        // Same branching as responseFriends: a missing thread is created
                        // asynchronously and announced with threadAdded, while an existing one
                        // gets threadUpdated.
                        if (finalThread == null) {
                            ApiClient2.thread()
                                    .createThread(user.getEntityID(), users)
                                    .doOnSuccess(new Consumer<Thread>() {
                                        @Override
                                        public void accept(Thread thread) throws Exception {
                                            if (thread != null) {
                                                Message newFriendsMessage = newFriendsMessage(finalUser, 7);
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
                                    .subscribe();
                        } else {
                            Message newFriendsMessage = newFriendsMessage(finalUser, 7);
                            finalThread.addMessage(newFriendsMessage);
                            ChatEvent chatEvent = ChatEvent.messageAdded(newFriendsMessage.getThread(), newFriendsMessage);
                            ApiClient2.events().source().onNext(chatEvent);
                            ApiClient2.events().source().onNext(ChatEvent.threadUpdated(finalThread));
                        }

                    }
                });
    }

    /**
     * Builds a fresh incoming message. createEntity is called on the new Message before its fields
     * are set, status is fixed at 2 and delivered at 0, the date is the current time and the
     * entity id a random UUID, so each call yields a distinct message; callers here pass type 7
     * for requests and 8 for accepts.
     */
    private Message newFriendsMessage(User sender, int mType) {
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(sender);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(mType);
        return message;
    }

    /**
     * Looks up a stored User whose entity id equals the normalised jid; the caller treats a null
     * result as an unknown user.
     */
    private User getUserFromJid(String jid) {
        return DaoCore.fetchEntityWithEntityID(User.class, jid);
    }

    /**
     * Returns null without reading for any element other than notify. For notify it consumes
     * everything up to the end tag at initialDepth, and if several item children appear, the last
     * one's ask, jid and response win.
     */
    @Override
    public FriendsMessageElement parse(XmlPullParser parser, int initialDepth) throws Exception {
        String name = parser.getName();
        if (TextUtils.equals(name, "notify")) {
            FriendsMessageElement me = new FriendsMessageElement();

            do {
                if (parser.getEventType() == XmlPullParser.START_TAG && TextUtils.equals(parser.getName(),"item")) {
                    me.setAsk(parser.getAttributeValue(null, "ask"));
                    me.setJid(parser.getAttributeValue(null, "jid"));
                    me.setResponse(parser.getAttributeValue(null, "response"));
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
            // Debug text only; it is not logged.
            new StringBuilder("tmk fme:").append((Object) me.toXML(null)).toString();
            // A non-null response is handled as an answer, where accept acts, reject does nothing
            // and any other value is ignored; only when it is absent does a jid count as a new
            // request.
            if (me.getResponse() != null) {
                User user = null;
                // JidCreate.from(...) is applied to the raw jid so the lookup key matches how threads and
                // users are stored.
                String  userJId = JidCreate.from(me.getJid()).toString();
                if (TextUtils.equals(me.getResponse(), "accept")) {

                    user = getUserFromJid(userJId);
                    // ContactAccept is published even when no local user matches, carrying a null
                    // user, and then no message is added.
                    ChatEvent commentEvent = new ChatEvent(ChatEventType.ContactAccept,null,null ,user);
                    ApiClient2.events().source().onNext(commentEvent);
                    if (user!= null) {
                        responseFriends(userJId,user, 8);
                    }
                } else if (TextUtils.equals(me.getResponse(), "reject")) {
                }
            } else if (me.getJid()!= null){
                // addedCount is raised by one for each request notification, before and regardless
                // of whether the requester can be loaded.
                User nowUser = ApiClient2.currentUser();
                nowUser.setAddedCount(nowUser.getAddedCount() + 1);
                // The thread lookup uses the normalised jid, while addFriendsRequest receives the
                // raw jid and normalises it itself. A jid JidCreate cannot parse throws here,
                // outside the try, leaving parse with the counter already raised.
                final Thread finalThread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID,  JidCreate.from(me.getJid()).toString());
                try {
                    // The catch covers the XmppStringprepException addFriendsRequest declares for
                    // its jid.
                    addFriendsRequest(me.getJid(),  finalThread);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            return me;
        }
        return null;
    }
}
