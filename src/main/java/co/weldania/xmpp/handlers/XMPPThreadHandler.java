/*
 * Sends and stores private chat messages over XMPP and manages the local threads they belong to.
 * Each send method builds a key-value map; the private send stores a new message with status
 * sending, announces it, then chains sendMessage, which turns the stored values back into the
 * stanza's extras and records sent or failed. File messages are uploaded first through
 * ApiClient2.upload(), and the returned token goes under the file's URL key; images with a blur
 * version and videos upload their thumbnail before the main file. Every stream is lazy, so nothing
 * is stored or sent until subscription.
 */
package co.weldania.xmpp.handlers;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.model3.SendResult;
import app.chat.service.ThreadService;
import app.chat.upload.UploadListener;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPMessageBuilder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.joda.time.DateTime;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Private threads and their messages: a message is stored in its thread (status 1, sending), told to the app
 * (MessageAdded), sent as a chat message to the thread's jid with its type and values in the extras extension
 * (the body carries the text, or the file's address for images, voice and videos), and marked sent (2) or
 * failed (3). Files are uploaded first (ApiClient2.upload()).
 */
public class XMPPThreadHandler implements ThreadService {

    /**
     * Message status values: a new message starts as sending, and sendMessage moves it to sent or
     * failed.
     */
    static final int STATUS_SENDING = 1;
    static final int STATUS_SENT = 2;
    static final int STATUS_FAILED = 3;

    @Override
    public Single<List<Message>> loadMoreMessagesForThread(Message fromMessage, int count, Thread thread) {
        // Walks the thread newest first and keeps messages strictly older than fromMessage until
        // count is reached: with messages at 5, 4, 3, 2, count 2 and fromMessage at 4, the page is
        // 3 and 2; a null fromMessage gives 5 and 4.
        return Single.fromCallable(() -> {
            List<Message> page = new ArrayList<>();
            for (Message message : thread.getMessagesWithOrder(DaoCore.ORDER_DESC)) {
                // A count of zero or less stops at once and returns an empty list.
                if (page.size() >= count) {
                    break;
                }
                if (fromMessage == null || message.getDate().isBefore(fromMessage.getDate())) {
                    page.add(message);
                }
            }
            return page;
        });
    }

    @Override
    public Completable sendMessage(Message message) {
        return Completable.fromAction(() -> {
            AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
            try {
                if (connection == null || !connection.isAuthenticated()) {
                    throw new IllegalStateException("not signed in");
                }
                HashMap<String, Object> values = new HashMap<>();
                // The message text is parsed as a JSON object whose keys become the extras values;
                // null counts as an empty object, and text that is not a JSON object fails the
                // send.
                JSONObject json = new JSONObject(message.getText() == null ? "{}" : message.getText());
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key));
                }
                org.jivesoftware.smack.packet.Message stanza = new XMPPMessageBuilder().setType(message.getType())
                        .setValues(values).setBody(body(message)).setEntityID(message.getEntityID()).build();
                // Set after build, so the chat type replaces whatever type the builder gave the
                // stanza.
                stanza.setType(org.jivesoftware.smack.packet.Message.Type.chat);
                // The thread's entity ID is used as the peer's bare jid; a value that is not a
                // valid jid throws and marks the message failed.
                stanza.setTo(JidCreate.entityBareFrom(message.getThread().getEntityID()));
                connection.sendStanza(stanza);
                // Sent means the stanza was handed to the connection, not that the peer received
                // it.
                message.setStatus(STATUS_SENT);
            } catch (Exception e) {
                message.setStatus(STATUS_FAILED);
                // Rethrown so the Completable fails, after the failed status is recorded.
                throw e;
            } finally {
                // Runs on both paths, so the stored status matches the outcome either way.
                message.update();
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String body(Message message) {
        String key;
        // Images (2), audio (3) and videos (16) carry the uploaded file's address in the body,
        // every other type its text; a missing value gives an empty body.
        switch (message.getType()) {
            case 2:
                key = "image-url";
                break;
            case 3:
                key = "audio-url";
                break;
            case 16:
                key = "video-url";
                break;
            default:
                key = "text";
        }
        Object value = message.valueForKey(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public Completable addUsersToThread(Thread thread, List<User> users) {
        return Completable.fromAction(() -> thread.addUsers(users));
    }

    @Override
    public Completable removeUsersFromThread(Thread thread, List<User> users) {
        return Completable.fromAction(() -> {
            for (User user : users) {
                // Deletes the user's row in the link table by user and thread ID; a user not in
                // the thread deletes nothing and raises no error.
                DaoCore.daoSession.getDatabase().delete("USER_THREAD_LINK", "USER_ID = ? AND THREAD_ID = ?",
                        new String[]{String.valueOf(user.getId()), String.valueOf(thread.getId())});
            }
        });
    }

    /** The private thread named by the peer's jid (name), made with the users and the signed-in user if new. */
    @Override
    public Single<Thread> createThread(String name, List<User> users) {
        return Single.fromCallable(() -> {
            // The thread's entity ID is the peer's jid, so a repeat call with the same name
            // returns the existing thread and ignores users.
            Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, name);
            if (thread == null) {
                thread = DaoCore.getEntityForClass(Thread.class);
                // The entity is created before its fields are set; updateEntity below saves them.
                DaoCore.createEntity(thread);
                thread.setEntityID(name);
                thread.setType(2);
                thread.setCreationDate(new Date());
                User self = ApiClient2.currentUser();
                thread.setCreatorEntityId(self == null ? null : self.getEntityID());
                DaoCore.updateEntity(thread);
                thread.addUsers(users);
                // Without a signed-in user the thread holds only the given users and has no
                // creator.
                if (self != null) {
                    thread.addUser(self);
                }
            }
            return thread;
        });
    }

    @Override
    public Completable deleteThread(Thread thread) {
        return Completable.fromAction(() -> DaoCore.deleteThreads(thread));
    }

    @Override
    public Completable deleteMessage(Thread thread, Message model) {
        return Completable.fromAction(() -> DaoCore.deleteEntity(model));
    }

    private Observable<SendResult> send(Thread thread, int type, HashMap<String, Object> values) {
        return send(thread, type, values, null);
    }

    /**
     * Stores a new outgoing message of the type with the values (and the local file it sends as its resources
     * path, or null), tells the app, sends it, then emits it.
     */
    private Observable<SendResult> send(Thread thread, int type, HashMap<String, Object> values, String path) {
        // Deferred so each subscription creates its own message with a new UUID, and none is made
        // before subscription.
        return Observable.defer(() -> {
            Message message = new Message();
            DaoCore.createEntity(message);
            message.setEntityID(UUID.randomUUID().toString());
            message.setSender(ApiClient2.currentUser());
            message.setDate(new DateTime());
            message.setType(type);
            message.setStatus(STATUS_SENDING);
            message.setDelivered(0);
            message.setIsRead(true);
            message.setResourcesPath(path);
            // Null values are skipped, so an absent extra or thumbnail leaves no key on the
            // message.
            for (String key : values.keySet()) {
                if (values.get(key) != null) {
                    message.setValueForKey(values.get(key), key);
                }
            }
            thread.addMessage(message);
            // The app sees the message while it still has status sending; sendMessage then stores
            // sent or failed.
            ApiClient2.events().source().onNext(ChatEvent.messageAdded(thread, message));
            SendResult result = new SendResult(message.getEntityID(), String.valueOf(type));
            result.message = message;
            // The result is emitted only after a successful send; a failed send ends the stream
            // with its error and the stored message marked failed.
            return sendMessage(message).andThen(Observable.just(result));
        });
    }

    /** Uploads the file, then sends the message with its address under urlKey. */
    private Observable<SendResult> sendFile(String path, UploadListener listener, String urlKey, Thread thread,
                                            int type, HashMap<String, Object> values) {
        return ApiClient2.upload().uploadFile(new File(path), listener).flatMap(uploaded -> {
            // The upload token is stored as the file's address under urlKey, and the local path
            // becomes the message's resources path.
            values.put(urlKey, uploaded.token);
            return send(thread, type, values, path);
        });
    }

    /**
     * Arguments alternate key, value: values("text", "hi", "vip", true) maps text to hi and vip to
     * true; an odd count throws when reading the missing last value.
     */
    private static HashMap<String, Object> values(Object... keysAndValues) {
        HashMap<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return values;
    }

    @Override
    public Observable<SendResult> sendMessageWithText(boolean needFilterString, boolean isVip, String text, Thread thread,
                                                      String extra) {
        // Type 0 text; the flags go as booleans in the extras.
        return send(thread, 0, values("text", text, "vip", isVip, "contain-sensitive", needFilterString, "extra", extra));
    }

    @Override
    public Observable<SendResult> sendMessageWithGift(boolean islocal, boolean isFree, String giftId, int giftCount,
                                                      Thread thread, String extra, String description, String remark) {
        return send(thread, 13, values("gift-id", giftId, "gift-price", giftCount, "gift-vip", isFree, "extra", extra,
                "text", description, "gift_source", remark));
    }

    @Override
    public Observable<SendResult> sendMessageWithImage(String imagePath, String blurImagePath, Thread thread,
                                                       UploadListener progressCallback, boolean isVIP, int money,
                                                       String type) {
        HashMap<String, Object> values = values("vip", isVIP, "money", money, "media-type", type);
        // Without a blur image only the image is uploaded; otherwise the blur image goes first,
        // without progress reporting, and its token becomes thumbnail-url.
        if (blurImagePath == null) {
            return sendFile(imagePath, progressCallback, "image-url", thread, 2, values);
        }
        return ApiClient2.upload().uploadFile(new File(blurImagePath), null).flatMap(blurred -> {
            values.put("thumbnail-url", blurred.token);
            return sendFile(imagePath, progressCallback, "image-url", thread, 2, values);
        });
    }

    @Override
    public Observable<SendResult> sendInviteVideoMessage(Thread thread, String type) {
        return send(thread, 17, values("text", type));
    }

    @Override
    public Observable<SendResult> sendMessageWithVideo(String videoPath, String videoThumbPath, Thread thread,
                                                       UploadListener progressCallback, boolean islocal, int money,
                                                       String extra) {
        HashMap<String, Object> values = values("vip", islocal, "money", money, "extra", extra);
        // The thumbnail upload reports no progress; the listener only follows the video's own
        // upload.
        return ApiClient2.upload().uploadFile(new File(videoThumbPath), null).flatMap(thumb -> {
            values.put("thumbnail-url", thumb.token);
            return sendFile(videoPath, progressCallback, "video-url", thread, 16, values);
        });
    }

    @Override
    public Observable<SendResult> sendMessageWithSticker(String stickerNameStr, String data, String extra, Thread thread,
                                                         String description) {
        return send(thread, 6, values("sticker-url", stickerNameStr, "res-id", data, "extra", extra, "text", description));
    }

    @Override
    public Observable<SendResult> sendMessageWithDemandGift(boolean isLocal, String entityID, String giftName, int money,
                                                            Thread thread, String extra) {
        // The price goes as a string here, while the gift message's count stays an int.
        return send(thread, 19, values("gift-id", entityID, "text", giftName, "gift-price", String.valueOf(money),
                "extra", extra));
    }

    @Override
    public Observable<SendResult> createMessageWithText(String text, boolean vip, Thread thread) {
        return send(thread, 0, values("text", text, "vip", vip));
    }

    @Override
    public Observable<SendResult> sendMessageWithRecord(String voiceUrl, long voiceDuration, Thread thread,
                                                        UploadListener progressCallback, String extra) {
        // voiceUrl is read as the local file to upload; the duration goes as a string.
        return sendFile(voiceUrl, progressCallback, "audio-url", thread, 3,
                values("audio-length", String.valueOf(voiceDuration), "extra", extra));
    }

    /** A text to a user (toUserName, a jid) without a thread on screen: the private thread is made if needed. */
    @Override
    public Observable<SendResult> sendMessageWithTextSilence(boolean autoTranslate, boolean vip, String text,
                                                             String extra, String toUserName) {
        // The thread is looked up or made with no given users (plus the signed-in user), then a
        // type 23 message is sent to it.
        return createThread(toUserName, new ArrayList<>()).flatMapObservable(thread ->
                send(thread, 23, values("text", text, "vip", vip, "auto-translate", autoTranslate, "extra", extra)));
    }
}
