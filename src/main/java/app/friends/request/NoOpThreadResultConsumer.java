/*
 * Success sink that casts the emitted value to Thread and ignores it.
 */
package app.friends.request;

import io.reactivex.functions.Consumer;

public final class NoOpThreadResultConsumer implements Consumer {
    public static final NoOpThreadResultConsumer instance = new NoOpThreadResultConsumer();

    @Override
    public final void accept(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
    }
}
