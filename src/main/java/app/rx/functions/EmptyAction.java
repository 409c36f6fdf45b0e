package app.rx.functions;

import i.b.f0.Action;

/**
 * An action that does nothing, for places that require a completion callback.
 */
public class EmptyAction implements Action {

    @Override
    public void run() throws Exception {
        // empty
    }
}
