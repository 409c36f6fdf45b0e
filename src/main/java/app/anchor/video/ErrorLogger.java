package app.anchor.video;

import i.b.f0.Consumer;

/**
 * Prints the stack trace of any error it receives.
 */
public class ErrorLogger implements Consumer {
    public ErrorLogger(BaseVideoChatPresenter presenter) {
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
