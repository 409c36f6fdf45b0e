/*
 * Binds pictures the current user sent into chat rows. The message and the user's own avatar go
 * into the binding, the send-state view is updated, and tap, avatar and long-press listeners are
 * attached right away. There is no asynchronous step.
 */
package app.chat.adapter.picture;

import app.databinding.SendStateBinding;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.PictureMessage;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SendPictureDelegate extends MessageViewModel<PictureMessage, SendStateBinding> {

	public SendPictureDelegate(ItemActionListener itemActionListener) {
		super(itemActionListener);
	}


	@Override
	public int getLayoutResId() {
		return R.layout.chat_item_send_picture;
	}

	@Override
	public int getViewType() {
		return 50;
	}

	@Override
	public void bind(BindingViewHolder<SendStateBinding> holder, PictureMessage record) {
		holder.binding.setVariable(50, record);
		holder.binding.executePendingBindings();
		// The avatar shown is the current user's, read through SessionManager and ApiClient2 on
		// every bind.
		holder.binding.setUrl(SessionManager.getUserAvatar(ApiClient2.getCurrentUser()));
		// The send-state view gets the delegate's actionListener together with the record, so it
		// can report actions on this message.
		holder.binding.sendStateView.updateMessageState(record, actionListener);
		// Listeners are replaced on every bind, so a recycled row acts on the record bound now and
		// not on its previous one.
		holder.binding.statusIcon.setOnClickListener(new SendPictureClickListener(this, record, holder));
		holder.binding.avatarImage.setOnClickListener(new SendPictureAvatarClickListener(this));
		holder.binding.statusIcon.setOnLongClickListener(new SendPictureLongClickListener(this, record));
	}
}
