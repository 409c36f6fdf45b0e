/*
 * Menu action labelled with the given message. Executing it ignores the thread and message
 * arguments and calls the listener's confirm hook, or does nothing when no listener was given.
 */
package app.chat.fragment;

import app.chat.message.action.MenuAction;
import chat.message.model.MessageItem;
import app.chat.model2.ThreadItem;

public final class CancelAction extends MenuAction {
    public final ActionListener listener;

    public CancelAction(final String message, final ActionListener listener) {
        super(message);
        this.listener = listener;
    }

    @Override
    public void execute(ThreadItem thread, MessageItem message) {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }
}
