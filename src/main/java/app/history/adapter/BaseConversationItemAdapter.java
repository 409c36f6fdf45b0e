/*
 * Base for row adapters that both handle clicks and carry the VideoHistoryItemListener to which
 * their rows report.
 */
package app.history.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;

import video.history.listener.VideoHistoryItemListener;

public abstract class BaseConversationItemAdapter<T, VDB extends ViewDataBinding>
        extends BaseBindingAdapter<T, VDB> implements View.OnLongClickListener,
        View.OnClickListener {

    /**
     * Public and mutable; click listeners read it at click time and skip the callback when it is
     * null.
     */
    public VideoHistoryItemListener listener;

    public BaseConversationItemAdapter(VideoHistoryItemListener listener) {
        this.listener = listener;
    }
}
