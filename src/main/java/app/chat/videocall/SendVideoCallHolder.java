/*
 * Binds a sent video-call record into a BaseRoundedBinding row. The container gets two handlers: a
 * tap goes to the action listener's onItemAction through SendVideoCallRecordClickListener, and a
 * long press goes to onItemClick. The item's type2 then selects the name text, and the current
 * user's avatar is passed to the binding through setLabel.
 */
package app.chat.videocall;

import app.chat.ApiClient2;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.TimedMessage;
import app.databinding.BaseRoundedBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.util2.DateUtil;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class SendVideoCallHolder extends MessageViewModel<TimedMessage, BaseRoundedBinding> {

    public SendVideoCallHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<BaseRoundedBinding> holder, final TimedMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        holder.binding.avatarView.setOnClickListener(new SendVideoCallClickListener(this));
        // A long press on the container is consumed only when an action listener exists. Without
        // one, the tap handler may still run on release.
        holder.binding.container.setOnClickListener(new SendVideoCallRecordClickListener(this, item));
        holder.binding.container.setOnLongClickListener(new SendVideoCallLongClickListener(this, item));
        // 0 connected, 1 canceled, 2 no answer, 3 rejected
        switch (item.type2) {
            case 0:
                // Connected calls append the formatted timestamp2 directly to the connected
                // string. A type2 outside 0 to 3 leaves nameView as it was.
                holder.binding.nameView.setText(holder.itemView.getContext().getResources().getString(R.string.connected) + DateUtil.formatHms(item.timestamp2));
                break;
            case 1:
                holder.binding.nameView.setText(holder.itemView.getContext().getResources().getString(R.string.canceled));
                break;
            case 2:
                // Strings for 2 and 3 are read from MiApp.instance resources rather than from the
                // row's context.
                holder.binding.nameView.setText(MiApp.instance.getResources().getString(R.string.no_answer));
                break;
            case 3:
                holder.binding.nameView.setText(MiApp.instance.getResources().getString(R.string.call_rejected));
                break;
        }
        final String avatar = SessionManager.getUserAvatar(ApiClient2.getCurrentUser());
        holder.binding.setLabel(avatar);
    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_send_video_call;
    }

}
