/*
 * Binds received video messages into chat rows in the same way the picture delegate binds
 * pictures. It shows a placeholder preview, resolves the thumbnail through the translation cache,
 * then attaches listeners and loads the preview. A weak map from each holder to its current
 * message lets late callbacks detect recycled rows and return without touching them.
 */
package app.chat.adapter.video;

import app.databinding.AvatarBinding6;
import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.VideoMessage;
import app.chat.message.ChatManager;
import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;

public class ReceiverVideoDelegate extends MessageViewModel<VideoMessage, AvatarBinding6> {

	/**
	 * Weak keys let unused holders drop out; each bind overwrites the holder's entry with the
	 * message now shown.
	 */
	private final Map<BindingViewHolder<AvatarBinding6>, VideoMessage> boundMessages = new WeakHashMap<>();

	public ReceiverVideoDelegate(ItemActionListener itemActionListener) {
		super(itemActionListener);
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public void bind(final BindingViewHolder<AvatarBinding6> holder, final VideoMessage message) {
		// Read once so both callbacks load the preview with the value seen at bind time.
		final boolean isSent = message.isSent;
		holder.binding.setChecked(isSent);
		holder.binding.setVariable(0, message);
		holder.binding.executePendingBindings();
		bindAvatar(holder.binding.photo);
		// Replaces any preview left from the row's previous message until the thumbnail resolves.
		holder.binding.imageHalo.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
		boundMessages.put(holder, message);

		// The row's context must be a MiVideoChatActivity, or this cast throws ClassCastException.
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
						// The staleness test comes first: a result for a message the holder no
						// longer shows is dropped before the view is checked.
						if (boundMessages.get(holder) != message || holder.binding.imageHalo == null || holder.binding.imageHalo.getContext() == null) {
							return;
						}
						// Only hint takes the resolved path here; path is left unchanged, unlike
						// in the picture delegate.
						message.hint = path;
						bindListeners(ReceiverVideoDelegate.this, holder, message);
						ImageBindingAdapter.receiverPicture(holder.binding.imageHalo, path, isSent);
					}
				},
				new Consumer() {
					public void accept(Object throwable) throws Exception {
						if (boundMessages.get(holder) != message || holder.binding.imageHalo == null || holder.binding.imageHalo.getContext() == null) {
							return;
						}
						// fall back to the message's original source
						bindListeners(ReceiverVideoDelegate.this, holder, message);
						// On failure the preview loads from the original thumbnailUrl and hint
						// keeps its earlier value.
						ImageBindingAdapter.receiverPicture(holder.binding.imageHalo, message.thumbnailUrl, isSent);
					}
				}
		);

	}

	// Listeners are attached only once the preview source has been resolved.
	public static void bindListeners(ReceiverVideoDelegate delegate, BindingViewHolder<AvatarBinding6> holder, VideoMessage message) {
		holder.binding.imageHalo.setOnClickListener(new VideoClickListener(delegate, holder, message));
		holder.binding.photo.setOnClickListener(new VideoAvatarClickListener(delegate));
		holder.binding.imageHalo.setOnLongClickListener(new VideoLongClickListener(delegate, message));
	}

	@Override
	public int getLayoutResId() {
		return R.layout.chat_item_receiver_video;
	}
}
