package app.camera.filter.rx;

import io.reactivex.functions.Consumer;

/**
 * RxJava 空操作消费者
 */
public final class NoOpConsumer implements Consumer {

    /**
     * One shared stateless instance, so a new consumer need not be allocated per subscription.
     */
    public static final NoOpConsumer instance = new NoOpConsumer();

    /** Accept the value with no operation. */
    @Override
    public final void accept(Object obj) {
    }
}
