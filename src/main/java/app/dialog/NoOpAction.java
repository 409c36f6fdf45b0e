/*
 * An Rx Action that does nothing, for completion hooks that need no work.
 */
package app.dialog;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    @Override
    public void run() throws Exception {
    }
}
