/*
 * Process-wide holder for the chat helpers and the thread selection. getInstance builds one
 * ChatManager on its first call and returns that object afterwards. Each getter creates its helper
 * on first use and then keeps returning the same object. isCurrentThread and
 * isCurrentMessageThread compare a thread against the one held in currentSelection, by entity ID.
 */
package app.chat.message;

import android.text.TextUtils;

import app.chat.audio.AudioPlayer;
import app.chat.audio.AudioRecorder;
import app.chat.model2.ThreadItem;
import app.chat.storage.StorageConfig;

import chat.message.model.MessageItem;

import co.weldania.core.dao.Thread;
import co.weldania.xmpp.webrtc.xmpp.Call;

public class ChatManager {

    public static ChatManager sharedInstance;
    public AudioRecorder mediaSender;
    public MessageNotifier notifier;
    public MessageConverter converter;
    public MessageSender messageSender;
    public AudioPlayer textSender;
    public StorageConfig translationCache;
    /**
     * Compared by isCurrentThread; while this field or its thread is null, no thread counts as
     * current.
     */
    public ThreadItem currentSelection;
    public ThreadItem lastSelection;
    public boolean enabled = true;
    /** The call in progress, set by the call screen while it lasts; notifications hold back meanwhile. */
    public volatile Call videoCall;

    /**
     * The method is synchronized on the class and checks twice inside a class lock, so concurrent
     * first callers still get a single instance.
     */
    public static synchronized ChatManager getInstance() {
        if (sharedInstance == null) {
            synchronized (ChatManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ChatManager();
                }
            }
        }
        return sharedInstance;
    }

    public StorageConfig getTranslationCache() {
        if (translationCache == null) {
            translationCache = new StorageConfig();
        }
        return translationCache;
    }

    public MessageNotifier getNotifier() {
        if (notifier == null) {
            notifier = new MessageNotifier();
        }
        return notifier;
    }

    public MessageSender getMessageSender() {
        if (messageSender == null) {
            messageSender = new MessageSender();
        }
        return messageSender;
    }

    public AudioPlayer getTextSender() {
        if (textSender == null) {
            textSender = new AudioPlayer();
        }
        return textSender;
    }

    public AudioRecorder getMediaSender() {
        if (mediaSender == null) {
            mediaSender = new AudioRecorder();
        }
        return mediaSender;
    }

    /**
     * Returns false for a null item or an item with no message; otherwise it defers to
     * isCurrentThread with the message's thread. Both methods lock this instance, so the nested
     * call re-enters a lock it already holds.
     */
    public synchronized boolean isCurrentMessageThread(MessageItem item) {
        if (item == null || item.getMessage() == null) {
            return false;
        }
        return isCurrentThread(item.getMessage().getThread());
    }

    public synchronized boolean isCurrentThread(Thread thread) {
        if (thread == null) {
            return false;
        }
        if (currentSelection == null || currentSelection.getThread() == null) {
            return false;
        }
        // TextUtils.equals also returns true when both IDs are null. Example: thread ID "t1"
        // against a selected thread ID "t1" gives true, and "t1" against "t2" gives false.
        return TextUtils.equals(thread.getEntityID(), currentSelection.getThread().getEntityID());
    }
}
