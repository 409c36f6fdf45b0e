/*
 * Error consumer for the video pick chain; it reads the throwable's message and does nothing
 * further with it.
 */
package app.chat.fragment;

import app.rx.functions.EmptyErrorConsumer;

public class PickErrorConsumer extends EmptyErrorConsumer {
    public PickErrorConsumer(MediaPickDialog fragment) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.getMessage();
    }
}
