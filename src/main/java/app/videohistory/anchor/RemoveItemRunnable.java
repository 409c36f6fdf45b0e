/*
 * Removal posted by ItemRemoveClickListener: it drops the item from pendingList, videoHistoryList
 * and the adapter data, then notifies the adapter of one removed row at the position found at
 * click time.
 */
package app.videohistory.anchor;

import app.databinding.RecyclerListBinding3;

import java.util.ArrayList;

public final class RemoveItemRunnable implements Runnable {

    public final ItemRemoveClickListener owner;
    public final Object item;
    public final int position;

    public RemoveItemRunnable(ItemRemoveClickListener owner, Object item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.fragment.pendingList.remove(item);
        owner.fragment.videoHistoryList.remove(item);
        ((RecyclerListBinding3) owner.fragment.binding)
                .visitorRecycler.getAdapter().data.remove(item);
        ((RecyclerListBinding3) owner.fragment.binding)
                .visitorRecycler.getAdapter().notifyItemRangeRemoved(position, 1);
        // When the last row goes, the emptied adapter data is replaced through setData, the same
        // call FragmentApiCallback uses for a first page.
        if (((RecyclerListBinding3) owner.fragment.binding)
                .visitorRecycler.getAdapter().data.isEmpty()) {
            ((RecyclerListBinding3) owner.fragment.binding).visitorRecycler.setData(new ArrayList<>());
        }
    }
}
