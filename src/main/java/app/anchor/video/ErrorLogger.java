/*
 * Error consumer that prints the throwable's stack trace; the presenter argument is not kept.
 */
package app.anchor.video;

import io.reactivex.functions.Consumer;

public class ErrorLogger implements Consumer {
    public ErrorLogger(BaseVideoChatPresenter presenter) {
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
