/*
 * Outgoing video-chat invite row. bind attaches the ImageMessage, hands the current user's avatar
 * to the binding through setText and shows the message's url field in statusText. Long presses on
 * that text are reported to onItemClick.
 */
package chat.item.invite;

import android.view.View;

import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.ImageMessage;
import app.databinding.SendStateBinding5;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SenderInviteItem extends MessageViewModel<ImageMessage, SendStateBinding5> {
    public SenderInviteItem(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_chat_invite;
    }

    @Override
    public void bind(final BindingViewHolder<SendStateBinding5> holder, final ImageMessage item) {
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        // The avatar comes from the session's current user at bind time, not from the message.
        holder.binding.setText(SessionManager.getUserAvatar(ApiClient2.currentUser()));

        holder.binding.statusText.setText(item.url);

        holder.binding.statusText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(item, v);
                }
                // Leaves the long press unconsumed, as ReceiverInviteItem does; this row sets no
                // tap handler of its own.
                return false;
            }
        });
    }

}
