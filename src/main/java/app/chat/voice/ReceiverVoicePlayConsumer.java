package app.chat.voice;

import app.databinding.UserAvatarBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.functions.EmptyConsumer;

/**
 * Runs after the read state update is saved and rebinds this row, which reads the playing state
 * from its message.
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
        // Read at callback time, so it reflects where the row is now; a detached row
        // (RecyclerView.NO_POSITION) is left alone.
        final int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && binder.adapter != null) {
            binder.adapter.notifyItemChanged(position);
        }
    }
}
