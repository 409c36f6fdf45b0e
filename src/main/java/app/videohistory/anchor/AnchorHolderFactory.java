/*
 * Supplies the recycler's view holders: matchesItem accepts any index and item, so every row
 * becomes a VideoHistoryViewHolder bound to the fragment.
 */
package app.videohistory.anchor;

import android.view.ViewGroup;

import video.history.ui.VideoHistoryViewHolder;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

public class AnchorHolderFactory implements ViewHolderFactory {

    public final MiAnchorVideoHistoryFragment fragment;

    public AnchorHolderFactory(MiAnchorVideoHistoryFragment anchor) {
        this.fragment = anchor;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new VideoHistoryViewHolder(parent, fragment);
    }

    @Override
    public boolean matchesItem(int i, Object obj) {
        return true;
    }
}
