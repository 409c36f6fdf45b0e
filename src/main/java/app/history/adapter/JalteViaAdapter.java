/*
 * Binds a row whose only behaviour is navigation. bind makes the adapter itself the row's click
 * listener, and onClick starts MiJalteViaUserActivity from the clicked view's context.
 */
package app.history.adapter;

import android.content.Intent;
import android.view.View;

import app.chat.model2.MessageDraft;
import app.databinding.FrameBaseBinding;

import com.galtavik.happy.module.jaltevia.MiJalteViaUserActivity;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

import video.history.listener.VideoHistoryItemListener;

/**
 * The "recent paying users" entry of the conversation list; a tap opens that list.
 */
public class JalteViaAdapter extends BaseConversationItemAdapter<MessageDraft, FrameBaseBinding> {

    public JalteViaAdapter(VideoHistoryItemListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recent_pay;
    }

    @Override
    public void bind(BindingViewHolder<FrameBaseBinding> holder, MessageDraft item) {
        // The bound draft is not read, so every row of this type behaves alike and onClick needs
        // no per-row state.
        holder.binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MiJalteViaUserActivity.class));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not handled.
        return false;
    }
}
