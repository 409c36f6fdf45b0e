/*
 * Receives each loaded page of history items and pushes it into the fragment's recycler. The first
 * page after a reset (pendingList empty) replaces the adapter data with a copy of pendingList, and
 * later pages are appended to both pendingList and the adapter. pageOffset then records how many
 * items have been loaded. Load-more stays on until an empty page arrives or pendingList reaches
 * the size of videoHistoryList. Both success and failure stop the refresh and load-more
 * indicators.
 */
package app.videohistory.anchor;

import androidx.databinding.ViewDataBinding;

import app.databinding.RecyclerListBinding3;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentApiCallback implements ApiCallback {

    public final MiAnchorVideoHistoryFragment fragment;

    public FragmentApiCallback(MiAnchorVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String str) {
        ViewDataBinding viewDataBinding = this.fragment.binding;
        // On failure nothing is added and pageOffset keeps its value, so the next load-more
        // requests the same offset.
        if (viewDataBinding != null) {
            ((RecyclerListBinding3) viewDataBinding).visitorRecycler.stopRefreshing();
            ((RecyclerListBinding3) this.fragment.binding)
                    .visitorRecycler.stopLoadingMore();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        List items = (List) obj;
        // Without a binding the page is dropped entirely, including from pendingList.
        if (this.fragment.binding != null) {
            items.size();
            if (!this.fragment.pendingList.isEmpty()) {
                this.fragment.pendingList.addAll(items);
                ((RecyclerListBinding3) this.fragment.binding)
                        .visitorRecycler.addData(items);
            } else {
                this.fragment.pendingList.addAll(items);
                // The adapter receives a separate ArrayList rather than pendingList itself.
                ArrayList newList = new ArrayList<>(fragment.pendingList);
                ((RecyclerListBinding3) this.fragment.binding)
                        .visitorRecycler.setData(newList);
            }
            // For example, with 20 items already pending and a page of 10, pageOffset becomes 30.
            this.fragment.pageOffset = fragment.pendingList.size();
            // More pages remain while fewer items are shown than the history holds.
            if (items.isEmpty() || fragment.pendingList.size() >= fragment.videoHistoryList.size()) {
                ((RecyclerListBinding3) this.fragment.binding).visitorRecycler.setLoadMoreEnabled(false);
            } else {
                ((RecyclerListBinding3) fragment.binding).visitorRecycler.setLoadMoreEnabled(true);
            }
            ((RecyclerListBinding3) this.fragment.binding).visitorRecycler.stopRefreshing();
            ((RecyclerListBinding3) this.fragment.binding)
                    .visitorRecycler.stopLoadingMore();
        }
    }
}
