/*
 * Chat list row offering free video invites. bind attaches the EmptyMessage to the layout and
 * writes a title formatted with the invite count read from AccountManager. Taps on the action
 * button go to the listener's onItemAction.
 */
package chat.item.invite;

import android.view.View;

import app.billing.gems.AccountManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.EmptyMessage;
import app.databinding.CardButtonBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class FreeInviteItem extends MessageViewModel<EmptyMessage, CardButtonBinding> {
    public FreeInviteItem(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.free_invite_message_item;
    }


    @Override
    public void bind(final BindingViewHolder<CardButtonBinding> holder, final EmptyMessage item) {
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        // The count is read on each bind, so the title changes only when the row is bound again.
        String inviteCount = MiApp.instance.getResources().getString(R.string.free_invite_message, AccountManager.getInstance().getInviteVideoCounts());
        holder.binding.titleText.setText(inviteCount);

        holder.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Passes the tapped button as the view, not the whole row.
                    actionListener.onItemAction(item, v);
                }
            }
        });
    }
}
