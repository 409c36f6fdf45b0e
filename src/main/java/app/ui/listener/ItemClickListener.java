/*
 * Forwards a view click to ItemClickCallback together with a list position fixed when the listener
 * is built.
 */
package app.ui.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null callback throws NullPointerException here on click.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(final int position, final View v);
    }
}
