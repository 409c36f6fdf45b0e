/*
 * An RxJava Consumer that ignores every value it receives.
 */
package app.rx.functions;

import io.reactivex.functions.Consumer;

public class EmptyConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        // empty
    }
}
