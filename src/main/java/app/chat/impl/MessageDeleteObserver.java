package app.chat.impl;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import co.weldania.core.dao.Message;

/**
 * Deletes the local message when the observed operation (the delete sent to the server) ends,
 * whether it completes or fails.
 */
public class MessageDeleteObserver implements CompletableObserver {

    private final Message message;

    public MessageDeleteObserver(Message message) {
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable e) {
        // 出错时同样删除消息记录
        message.delete();
    }

    @Override
    public void onComplete() {
        message.delete();
    }
}
