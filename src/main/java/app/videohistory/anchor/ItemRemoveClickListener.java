/*
 * Popup action that deletes one history item. It finds the item in the recycler adapter's data and
 * posts a RemoveItemRunnable to update the lists and adapter later on the recycler's queue. It
 * then deletes the stored history record by the item's id and dismisses the fragment's popup.
 */
package app.videohistory.anchor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.visibility.BaseBindingFragment;
import app.databinding.RecyclerListBinding3;
import app.camera.filter.VideoHistoryManager;
import video.history.ui.VideoHistoryItem;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public class ItemRemoveClickListener implements android.view.View.OnClickListener {

    public final MiAnchorVideoHistoryFragment fragment;
    public final Object item;

    public ItemRemoveClickListener(MiAnchorVideoHistoryFragment anchor, Object obj) {
        this.fragment = anchor;
        this.item = obj;
    }

    @Override
    public void onClick(View view) {
        BaseBindingFragment baseBindingFragment = this.fragment;
        int initialIndex = MiAnchorVideoHistoryFragment.INITIAL_INDEX;
        ViewDataBinding viewDataBinding = baseBindingFragment.binding;
        // With no binding the popup is left open, because this return skips the dismiss below.
        if (viewDataBinding == null) {
            return;
        }
        int indexOf = ((RecyclerListBinding3) viewDataBinding).visitorRecycler.getAdapter().data.indexOf(item);
        // An item that is no longer in the adapter is neither removed nor deleted from storage,
        // but the popup still closes.
        if (indexOf >= 0) {
            ((RecyclerListBinding3) baseBindingFragment.binding).visitorRecycler
                    .post(new RemoveItemRunnable(this, this.item, indexOf));
            // The storage delete runs at once, while the list update waits for the posted
            // runnable.
            VideoHistoryManager.instance.deleteHistory(((VideoHistoryItem) item).info.getId());
        }
        this.fragment.popupWindow.dismiss();
    }
}
