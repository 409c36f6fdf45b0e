package app.videocall.ui;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completable observer whose callbacks all do nothing, so any error is discarded. The fragment
 * argument is not kept.
 */
public class NullObserverB implements CompletableObserver {
    public NullObserverB(BaseVideoChatFragment baseVideoChatFragment) {
        super();
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onSubscribe(Disposable disposable) {}
}
