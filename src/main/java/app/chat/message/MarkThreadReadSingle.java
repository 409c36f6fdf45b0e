package app.chat.message;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.unread.badge.ThreadUnreadManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Marks a thread as read, tells the list the thread changed and recounts the unread messages, then completes
 * without emitting any item.
 */
public final class MarkThreadReadSingle
        implements ObservableOnSubscribe<Void> {

    public MarkThreadReadSingle(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter<Void> callback)
            throws Exception {
        DaoCore.markThreadAsRead(thread);
        ApiClient2.events().source().onNext(ChatEvent.threadUpdated(thread));
        ThreadUnreadManager.getInstance().refreshCount();
        callback.onComplete();
    }

    public final Thread thread;

}
