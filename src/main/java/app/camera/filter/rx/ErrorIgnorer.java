/*
 * Swallows an RxJava error so nothing happens on failure; instance is a shared singleton.
 */
package app.camera.filter.rx;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer implements Consumer {

    public static final ErrorIgnorer instance = new ErrorIgnorer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
