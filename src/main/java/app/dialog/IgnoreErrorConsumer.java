package app.dialog;

/**
 * Swallows errors so the stream has an error handler without any effect.
 */
public final class IgnoreErrorConsumer implements i.b.f0.f_2 {
    @Override
    public void accept(Object t) throws Exception {
        Throwable error = (Throwable) t;
    }
}
