/*
 * Forwards a tap on a received video preview to the delegate's action listener with the video
 * message and its row.
 */
package app.chat.adapter.video;

import android.view.View;

import app.chat.message.model.VideoMessage;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

public class VideoClickListener implements View.OnClickListener {
	public final ReceiverVideoDelegate delegate;
	public final BindingViewHolder holder;
	public final VideoMessage message;

	public VideoClickListener(ReceiverVideoDelegate delegate, BindingViewHolder holder, VideoMessage message) {
		this.delegate = delegate;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (delegate.actionListener == null) {
			return;
		}
		// Tags the row with its holder so the listener can recover the holder from the itemView it
		// receives instead of from the tapped preview.
		holder.itemView.setTag(holder);
		delegate.actionListener.onItemAction(message, holder.itemView);
	}
}
