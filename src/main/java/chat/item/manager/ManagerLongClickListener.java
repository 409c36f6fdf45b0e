/*
 * Long-press handler for manager rows: it forwards the row's LinkMessage and the pressed view to
 * the owning ManagerItem's actionListener.onItemClick, and skips the call when no listener is set.
 */
package chat.item.manager;

import android.view.View;

import app.chat.message.model.LinkMessage;

/**
 * Shared long-press handler for manager rows; returning true consumes the event.
 */
public class ManagerLongClickListener implements View.OnLongClickListener {
    public final ManagerItem manager;
    public final LinkMessage item;

    public ManagerLongClickListener(ManagerItem manager, LinkMessage item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (manager.actionListener != null) {
            manager.actionListener.onItemClick(item, v);
        }
        return true;
    }
}
