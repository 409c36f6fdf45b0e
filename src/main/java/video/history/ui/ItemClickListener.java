/*
 * Click handler for the popup's delete action. It finds the item in the recycler adapter's data,
 * posts its removal from the lists, deletes the stored record by id, and dismisses the fragment's
 * popup.
 */
package video.history.ui;

import android.view.View;

import app.camera.filter.VideoHistoryManager;
import app.databinding.RecyclerListBinding3;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public class ItemClickListener implements View.OnClickListener {
    public final MiVideoHistoryFragment fragment;
    public final Object item;

    public ItemClickListener(MiVideoHistoryFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With no binding it returns early, and the popup is left open.
        if (fragment.binding == null) {
            return;
        }

        // indexOf relies on equals. A result of -1 means the item is already gone, so only the
        // popup is dismissed.
        int position = ((RecyclerListBinding3) fragment.binding).visitorRecycler.getAdapter().data.indexOf(item);
        if (position >= 0) {
            ((RecyclerListBinding3) fragment.binding).visitorRecycler.post(new RemoveItemRunnable(ItemClickListener.this, item, position));

            VideoHistoryManager.instance.deleteHistory(((VideoHistoryItem) item).info.getId());

        }

        fragment.popupWindow.dismiss();
    }
}
