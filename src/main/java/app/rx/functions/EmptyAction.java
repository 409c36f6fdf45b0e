/*
 * An RxJava Action whose run does nothing, for callbacks that need no work.
 */
package app.rx.functions;

import io.reactivex.functions.Action;

public class EmptyAction implements Action {

    @Override
    public void run() throws Exception {
        // empty
    }
}
