/*
 * Single view-holder factory for the history list. isForViewType accepts every item, so every row
 * is a VideoHistoryViewHolder, and the fragment is passed in as the row's click and long-press
 * listener.
 */
package video.history.ui;

import android.view.ViewGroup;

import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

public class VideoHistoryViewFactory implements ViewHolderFactory {
    public final MiVideoHistoryFragment fragment;

    public VideoHistoryViewFactory(MiVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isForViewType(int viewType, Object item) {
        return true;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new VideoHistoryViewHolder(parent, fragment);
    }
}
