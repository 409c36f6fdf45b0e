/*
 * Turns an incoming Smack message into a stored chat Message, inside a Single that runs on one
 * shared background thread and delivers on the Android main thread. It emits null, storing
 * nothing, for messages it filters out: no body on a non-normal message, sent by the current user,
 * flagged as sensitive, or already present in its thread. Otherwise it finds or creates the thread
 * and its user, and creates a message entity. It copies the body, date, type and the extension's
 * child elements into that entity. It then sets the sender, taken from the local store or loaded
 * from a vCard, and either saves the message or deletes it.
 */
package co.weldania.xmpp;

import android.annotation.SuppressLint;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.defines.XMPPDefines;

import app.chat.ApiClient2;

import chat.cache.ProfanityFilter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jxmpp.jid.Jid;

import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;

import timber.log.Timber;

public class XMPPMessageParser {

    public static Single<Message> parse(org.jivesoftware.smack.packet.Message xmppMessage) {
        // The sender is the bare JID of the from address, so here the thread lookup and the
        // thread's entity ID use the same key.
        return parse(xmppMessage, xmppMessage.getFrom().asBareJid().toString());
    }
    /**
     * The explicit flag is only consulted for type "0", or when the extension is absent and the
     * type defaults to "0". A contain-sensitive child returns its parsed value at once, so a text
     * child after it is never checked. Otherwise the last text child, or "" if there is none, goes
     * to the profanity filter. Example: type "0" with children text="hi" and
     * contain-sensitive="false" returns false without running the filter.
     */
    private static boolean isContainSensitive(StandardExtensionElement typeExtra) {
        boolean isContainSensitive = false;
        String type = String.valueOf(0);
        if(typeExtra != null) {
            type = typeExtra.getFirstElement(XMPPDefines.Type).getText();
        }
        if(!String.valueOf(0).equals(type)) {
            return false;
        }
        String text = "";
        if(typeExtra != null) {
            for (StandardExtensionElement extra : typeExtra.getElements()) {
                if("contain-sensitive".equals(extra.getElementName())) {
                    return Boolean.parseBoolean(extra.getText());
                } else if("text".equals(extra.getElementName())) {
                    text = extra.getText();
                }
            }
        }
        if(ProfanityFilter.getInstance().containsProfanity(text)||ProfanityFilter.getInstance().matchesPattern(text)) {
            isContainSensitive = true;
        }

        return isContainSensitive;
    }
    public static Single<Message> parse(final org.jivesoftware.smack.packet.Message xmppMessage, final String senderStringJID) {

        SingleOnSubscribe<Message> o = new SingleOnSubscribe<Message>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(final SingleEmitter<Message> e) throws Exception {
                new StringBuilder(" ").append(xmppMessage.toXML(null)).toString();
                // A message with no body is dropped unless its type is normal.
                if(xmppMessage.getBody() == null && xmppMessage.getType() != org.jivesoftware.smack.packet.Message.Type.normal) {
                    e.onSuccess(null);
                    return;
                }

                Jid messageFrom = xmppMessage.getFrom();
                Jid from = JidCreate.from(senderStringJID);
                // Messages whose sender bare JID equals the current user's entity ID are dropped.
                if(from.asBareJid().toString().equals(ApiClient2.currentUser().getEntityID())) {
                    e.onSuccess(null);
                    return;
                }

                if(isContainSensitive((StandardExtensionElement) xmppMessage.
                        getExtension(XMPPDefines.Extras, XMPPDefines.MessageNamespace))) {
                    e.onSuccess(null);
                    return;
                }

                // Try to get a thread
                Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, messageFrom.asBareJid().toString());

                // If the thread doesn't exist
                if (thread == null) {
                    // The new thread's entity ID comes from senderStringJID, while the lookup
                    // above used the message's from address; the two match only when they share a
                    // bare JID.
                    thread = DaoCore.getEntityForClass(Thread.class);
                    DaoCore.createEntity(thread);
                    thread.setEntityID(from.asBareJid().toString());
                    if(messageFrom.toString().contains(XMPPManager.shared().getPayHelpServiceName())) {
                        thread.setType(16);
                    }else if(messageFrom.toString().contains(XMPPManager.shared().getHelpServiceName())){
                        thread.setType(8);
                    }else {
                        thread.setType(2);
                    }

                    thread.setCreationDate(new Date());
                    thread.setCreatorEntityId(from.asBareJid().toString());


                    User user = DaoCore.fetchEntityWithEntityID(User.class, from.asBareJid().toString());
                    if (user == null) {
                        user = DaoCore.getEntityForClass(User.class);
                        String entityID = from.asBareJid().toString();
                        if (entityID instanceof String) {
                            user.setEntityID(entityID);
                        } else {
                            user.setEntityID(entityID.toString());
                            Timber.e("ERROR!!! The entity must always be a string", new Object[0]);
                        }
                        user = DaoCore.createEntity(user);
                    }
                    thread.addUsers(user, ApiClient2.currentUser());
                }

                // A repeated stanza ID means the thread already has this message, so a redelivered
                // copy is not stored twice.
                if(thread.containsMessageWithID(xmppMessage.getStanzaId())) {
                    e.onSuccess(null);
                    return;
                }
                // Create the message
                final Message message = DaoCore.getEntityForClass(Message.class);
                DaoCore.createEntity(message);

                message.setEntityID(xmppMessage.getStanzaId());
                message.setTextString(xmppMessage.getBody());

                // Use the delayed-delivery timestamp if the message has one
                DelayInformation timestamp = (DelayInformation) xmppMessage.getExtension("delay", "urn:xmpp:delay");
                if (timestamp != null) {
                    message.setDate(new DateTime(timestamp.getStamp()));
                }
                else {
                    message.setDate(new DateTime());
                }

                message.setDelivered(0);
                StandardExtensionElement type = (StandardExtensionElement) xmppMessage.getExtension(XMPPDefines.Extras, XMPPDefines.MessageNamespace);

                // Set the type of the message
                if(type != null) {
                    // The type child's text must be an integer; a parse failure propagates out of
                    // subscribe, and Single.create passes it to the subscriber as an error.
                    message.setType(Integer.parseInt(type.getFirstElement(XMPPDefines.Type).getText()));
                } else {
                    message.setType(0);
                }

                // Set any other custom keys
                if(type != null) {
                    for (StandardExtensionElement extra : type.getElements()) {
                        String text = extra.getText();
                        String name = extra.getElementName();
                        // parseBoolean gives true only for "true" in any letter case, so a missing
                        // or odd value stores false.
                        if("message-pop".equals(extra.getElementName())) {
                            boolean value = false;
                            try{
                                value = Boolean.parseBoolean(extra.getText());
                            }catch (Exception ex) {
                            }
                            message.setValueForKey(value, extra.getElementName());
                        } else {
                            // Every other child is stored as text under its element name,
                            // including the type child itself.
                            message.setValueForKey(extra.getText(), extra.getElementName());
                        }
                    }
                }
                String text = xmppMessage.getBody();
                if (message.getType() == 2) {
                    message.setValueForKey(xmppMessage.getBody(), "image-url");
                }
                else if(message.getType() == 3) {
                    message.setValueForKey(xmppMessage.getBody(), "audio-url");
                }
                else if(message.getType() == 16) {
                    message.setValueForKey(xmppMessage.getBody(), "video-url");
                }
                // A picture or video the sender marked vip is locked until paid, at its money price.
                if (message.getType() == 2 || message.getType() == 16) {
                    // The vip and money values are the ones copied from the extension's children
                    // above; a missing vip reads as null and gives false.
                    message.setNeedPay(Boolean.parseBoolean((String) message.valueForKey("vip")));
                    message.setValueForKey(message.valueForKey("money"), "pay-price");
                }

                // Top-level extension elements are stored after the children, so one with the same
                // name overwrites a child's value.
                for (ExtensionElement element : xmppMessage.getExtensions()) {
                    if (element instanceof StandardExtensionElement) {
                        StandardExtensionElement extension = (StandardExtensionElement) element;
                        String text1 = extension.getText();
                        String name1 = extension.getElementName();
                        message.setValueForKey(extension.getText(), extension.getElementName());
                    }
                }


                // This lookup uses senderStringJID exactly as given, not its bare form.
                User sender = DaoCore.fetchEntityWithEntityID(User.class, senderStringJID);

                // Type 400 messages are not kept: their local copy is deleted
                if (thread.getType() == 8 || (sender != null && sender.getMetadata() != null)) {
                    message.setSender(sender);

                    if(message.getType() != 400) {
                        message.update();
                        thread.addMessage(message);
                    }else{
                        message.setThreadId(thread.getId());
                        DaoCore.deleteEntity(message);
                    }
                    e.onSuccess(message);
                }
                else {
                    // Load the sender from the vCard before storing the message
                    final Thread finalThread = thread;
                    // The emitter is signalled only from this callback, so the Single completes
                    // only after the vCard lookup emits a user.
                    XMPPManager.shared().userManager.updateUserFromVCard(from).subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Exception {
                            message.setSender(user);

                            if(message.getType() != 400) {
                                message.update();
                                finalThread.addMessage(message);
                            }else {
                                message.setThreadId(finalThread.getId());
                                DaoCore.deleteEntity(message);
                            }
                            e.onSuccess(message);
                        }
                    }, Functions.ON_ERROR_MISSING);
                }
            }
        };

        // Schedulers.single() runs every parse on one thread in turn, so the synchronous
        // find-or-create steps for two messages never interleave.
        return Single.create(o).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

}
