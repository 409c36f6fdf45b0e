/*
 * An RxJava error Consumer that drops every Throwable without logging or rethrowing it.
 */
package app.rx.functions;

import io.reactivex.functions.Consumer;

public class EmptyErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // empty
    }
}
