/*
 * Removes one deleted item from each list the fragment keeps in step: loadedItems, historyItems
 * and the adapter data. It then notifies the adapter of a one-row removal at the position recorded
 * on click.
 */
package video.history.ui;

import app.databinding.RecyclerListBinding3;

import java.util.ArrayList;

public final class RemoveItemRunnable implements Runnable {
    public final ItemClickListener listener;
    public final Object item;
    public final int position;

    @Override
    public final void run() {
        ItemClickListener click = this.listener;
        Object item = this.item;
        int position = this.position;
        click.fragment.loadedItems.remove(item);
        click.fragment.historyItems.remove(item);
        ((RecyclerListBinding3) click.fragment.binding).visitorRecycler.getAdapter().data.remove(item);
        ((RecyclerListBinding3) click.fragment.binding).visitorRecycler.getAdapter().notifyItemRangeRemoved(position, 1);
        // Once the adapter data is empty, the widget is also reset through setData with a new
        // empty list, not left with only the removal notice.
        if (((RecyclerListBinding3) click.fragment.binding).visitorRecycler.getAdapter().data.isEmpty()) {
            ((RecyclerListBinding3) click.fragment.binding).visitorRecycler.setData(new ArrayList<>());
        }
    }

    public RemoveItemRunnable(ItemClickListener listener, Object item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
