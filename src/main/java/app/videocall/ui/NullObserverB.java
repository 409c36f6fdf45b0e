package app.videocall.ui;

/**
 * Observer that ignores completion and errors; the subscription is not kept.
 */
public class NullObserverB implements i.b.e_2 {
    public NullObserverB(BaseVideoChatFragment baseVideoChatFragment) {
        super();
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onSubscribe(i.b.d0.b_2 disposable) {}
}
