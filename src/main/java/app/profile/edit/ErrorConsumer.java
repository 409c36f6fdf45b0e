package app.profile.edit;

import i.b.f0.Consumer;

/**
 * Consumes errors and drops them, so an error never reaches a default handler.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable th) throws Exception {
    }
}
