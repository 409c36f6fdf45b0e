/*
 * RxJava Action that does nothing when run, for completions needing no handling.
 */
package app.profile.edit;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    @Override
    public void run() throws Exception {
    }
}
