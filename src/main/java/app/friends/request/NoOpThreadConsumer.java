package app.friends.request;

/**
 * Success handler that ignores the emitted thread.
 */
public final class NoOpThreadConsumer implements i.b.f0.f_2 {
    public static final NoOpThreadConsumer instance = new NoOpThreadConsumer();

    @Override
    public final void accept(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
    }
}
