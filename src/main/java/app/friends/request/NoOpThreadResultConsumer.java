package app.friends.request;

/**
 * Success handler that ignores the returned thread.
 */
public final class NoOpThreadResultConsumer implements i.b.f0.f_2 {
    public static final NoOpThreadResultConsumer instance = new NoOpThreadResultConsumer();

    @Override
    public final void accept(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
    }
}
