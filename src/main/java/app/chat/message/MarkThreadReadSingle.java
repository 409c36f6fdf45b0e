package app.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Marks a thread as read, then completes without emitting any item.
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
        callback.onComplete();
    }

    public final Thread thread;

}
