/*
 * RxJava error Consumer that ignores every Throwable passed to it.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable th) throws Exception {
    }
}
