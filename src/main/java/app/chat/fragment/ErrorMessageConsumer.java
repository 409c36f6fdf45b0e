/*
 * Consumes a throwable by reading its message and takes no further action.
 */
package app.chat.fragment;

import app.rx.functions.EmptyErrorConsumer;

public class ErrorMessageConsumer extends EmptyErrorConsumer {
    public ErrorMessageConsumer(MediaPickDialog dialog) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.getMessage();
    }
}
