/*
 * Discards every Throwable it receives; MessageNotifier uses it so errors on the event stream are
 * neither logged nor rethrown.
 */
package app.chat.message;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {

    public IgnoreErrorConsumer(final MessageNotifier notifier) {
    }

    @Override
    public void accept(Throwable value) throws Exception {
        // never mind
        return;
    }
}
