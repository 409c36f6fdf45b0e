package app.dialog;

/**
 * Action that does nothing, for places that require a completion handler.
 */
public final class NoOpAction implements i.b.f0.a {
    @Override
    public void run() throws Exception {
    }
}
