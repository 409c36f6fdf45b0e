/*
 * Binds videos the current user sent into chat rows. The message, the user's avatar value and the
 * send state are filled in, and listeners are attached right away, with no asynchronous step.
 */
package app.chat.adapter.video;

import app.databinding.AbstractMessageBubbleBinding;
import app.billing.gems.SessionManager;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.VideoMessage;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

import app.chat.ApiClient2;

public class SendVideoDelegate extends MessageViewModel<VideoMessage, AbstractMessageBubbleBinding> {

	public SendVideoDelegate(ItemActionListener itemActionListener) {
		super(itemActionListener);
	}


	@Override
	public int getLayoutResId() {
		return R.layout.chat_item_send_video;
	}

	@Override
	public int getViewType() {
		return 49;
	}

	@Override
	public void bind(BindingViewHolder<AbstractMessageBubbleBinding> holder, VideoMessage message) {
		holder.binding.setVariable(49, message);
		holder.binding.executePendingBindings();
		// The display-name variable is set from the current user's avatar value in SessionManager.
		holder.binding.setDisplayName(SessionManager.getUserAvatar(ApiClient2.getCurrentUser()));
		holder.binding.sendState.updateMessageState(message, actionListener);
		// Listeners are replaced on every bind, so a recycled row acts on the message bound now.
		holder.binding.mediaImage.setOnClickListener(new SendVideoClickListener(this, message));
		holder.binding.avatarImage.setOnClickListener(new SendVideoAvatarClickListener(this));
		holder.binding.mediaImage.setOnLongClickListener(new SendVideoLongClickListener(this, message));
	}
}
