package app.rx.functions;

import i.b.f0.Consumer;

/**
 * Swallows errors silently; any failure passed here is lost without a trace.
 */
public class EmptyErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // empty
    }
}
