/*
 * Handles a long press on a sent voice row. It reads the binder's action listener at press time,
 * forwards the message and view to it, and consumes the press only when that listener exists.
 */
package app.chat.voice;

import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.model.FileMessage;

public class SendVoiceLongClickListener implements View.OnLongClickListener {
    public final SendVoiceItemBinder binder;
    public final FileMessage message;

    public SendVoiceLongClickListener(SendVoiceItemBinder binder, FileMessage message) {
        this.binder = binder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        ItemActionListener actionListener = binder.actionListener;
        if (actionListener != null) {
            actionListener.onItemAction(message, v);
        }
        // Consumes the long press when an action listener handles it.
        return actionListener != null;
    }
}
