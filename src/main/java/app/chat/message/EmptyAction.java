/*
 * No-op completion Action for markSendFailed's save; the converter argument is ignored.
 */
package app.chat.message;

import io.reactivex.functions.Action;

public class EmptyAction implements Action {

    public EmptyAction(MessageConverter converter) {

    }

    @Override
    public void run() throws Exception {

    }
}
