package app.chat.voice;

import app.databinding.UserAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.rx.functions.EmptyConsumer;

/**
 * Runs after the read state update is saved and records this row as the adapter's playing
 * position.
 */
public class ReceiverVoicePlayConsumer extends EmptyConsumer<Boolean> {
    public final ReceiverVoiceItemBinder binder;
    public final BindingViewHolder<UserAvatarBinding> holder;

    public ReceiverVoicePlayConsumer(ReceiverVoiceItemBinder binder, BindingViewHolder<UserAvatarBinding> holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        // Read at callback time, so it reflects where the row is now; it can be
        // RecyclerView.NO_POSITION if the row is detached.
        final int position = holder.getAdapterPosition();
        binder.getAdapter().setPlayingPosition(position);
    }
}
