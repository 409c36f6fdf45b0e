/*
 * Handles a long press on a received voice row once the voice file is local. It forwards the
 * message and view to the binder's action listener, read at press time, and skips the call when
 * none is set.
 */
package app.chat.voice;

import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.model.FileMessage;

public class ReceiverVoiceLongClickListener implements View.OnLongClickListener {
    public final ReceiverVoiceItemBinder binder;
    public final FileMessage message;

    public ReceiverVoiceLongClickListener(ReceiverVoiceItemBinder binder, FileMessage message) {
        this.binder = binder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        ItemActionListener actionListener = binder.actionListener;
        if (actionListener != null) {
            actionListener.onItemAction(message, v);
        }
        // Returns true so the long press is consumed.
        return true;
    }
}
