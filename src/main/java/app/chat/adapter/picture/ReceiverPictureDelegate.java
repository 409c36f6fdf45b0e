/*
 * Binds received picture messages into chat rows. Each bind fills the row from the message and
 * shows a placeholder. It then resolves the thumbnail through the chat manager's translation cache
 * and, on success or failure, attaches the click listeners and loads the picture. A weak map from
 * each holder to the message last bound to it lets the callbacks, which run later, notice rows
 * that were recycled for another message and drop their stale results. The listeners in this
 * package call back into this delegate's actionListener and openChatProfile.
 */
package app.chat.adapter.picture;

import app.databinding.BaseMultiLayerBinding;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.PictureMessage;
import app.chat.message.ChatManager;
import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;

public class ReceiverPictureDelegate extends MessageViewModel<PictureMessage, BaseMultiLayerBinding> {

	/**
	 * Keys are held weakly, so a holder that nothing else references drops out of the map. Each
	 * bind overwrites the holder's entry, making it that holder's current message.
	 */
	private final Map<BindingViewHolder<BaseMultiLayerBinding>, PictureMessage> boundMessages = new WeakHashMap<>();

	public ReceiverPictureDelegate(ItemActionListener itemActionListener) {
		super(itemActionListener);
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public void bind(final BindingViewHolder<BaseMultiLayerBinding> holder, final PictureMessage message) {
		// Read once so both callbacks load with the value seen at bind time.
		final boolean isSent = message.isSent;
		holder.binding.setChecked(isSent);
		holder.binding.setVariable(0, message);
		// Runs the pending data binding now rather than on the next frame.
		holder.binding.executePendingBindings();
		bindAvatar(holder.binding.avatarView);
		// Replaces any picture left from the row's previous message while the download is pending.
		holder.binding.imageView.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
		// Must happen before the download starts, or a fast callback could find the holder still
		// mapped to an older message and return early.
		boundMessages.put(holder, message);

		// The row's context must be a MiVideoChatActivity; any other context makes this cast throw
		// ClassCastException.
		MiVideoChatActivity activity = (MiVideoChatActivity) holder.itemView.getContext();
		ChatHelper.subscribeOrDefault(
				ChatManager.getInstance()
						.getTranslationCache()
						.downloadToCache(message.thumbnailUrl),
				activity.bindUntilDestroy(),
				new Consumer() {
					@Override
					public void accept(Object s) throws Exception {
						String path = (String) s;
						// Example: holder H binds message A and starts a download, then H is
						// recycled for message B. When A's download ends, the map gives B for H,
						// so A's path is dropped instead of being drawn into B's row.
						if (holder.binding.imageView == null || holder.binding.imageView.getContext() == null
								|| boundMessages.get(holder) != message) {
							return;
						}
						// Both hint and path take the resolved path, so later users of the message
						// see the cached file.
						message.hint = path;
						message.path = path;
						bindListeners(ReceiverPictureDelegate.this, holder, message);
						ImageBindingAdapter.receiverPicture(holder.binding.imageView, path, isSent);
					}
				},
				new Consumer() {
					// Runs the same staleness and view checks as the success callback, and leaves
					// hint and path unchanged.
					public void accept(Object throwable) throws Exception {
						if (holder.binding.imageView == null || holder.binding.imageView.getContext() == null
								|| boundMessages.get(holder) != message) {
							return;
						}
						// fall back to the message's original source
						bindListeners(ReceiverPictureDelegate.this, holder, message);
						// On error, the picture loads from message.thumbnailUrl instead of the resolved
						// path.
						ImageBindingAdapter.receiverPicture(holder.binding.imageView, message.thumbnailUrl, isSent);
					}
				}
		);

	}

	// Listeners are attached only once the picture source has been resolved.
	public static void bindListeners(ReceiverPictureDelegate delegate, BindingViewHolder<BaseMultiLayerBinding> holder, PictureMessage message) {
		holder.binding.imageView.setOnClickListener(new PictureClickListener(delegate, holder, message));
		holder.binding.avatarView.setOnClickListener(new PictureAvatarClickListener(delegate));
		holder.binding.imageView.setOnLongClickListener(new PictureLongClickListener(delegate, message));
	}

	@Override
	public int getLayoutResId() {
		return R.layout.chat_item_receiver_picture;
	}
}
