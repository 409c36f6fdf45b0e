/*
 * Success sink for a thread stream that casts its value to Thread and takes no action.
 */
package app.friends.request;

import io.reactivex.functions.Consumer;

public final class NoOpThreadConsumer implements Consumer {
    public static final NoOpThreadConsumer instance = new NoOpThreadConsumer();

    @Override
    public final void accept(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
    }
}
