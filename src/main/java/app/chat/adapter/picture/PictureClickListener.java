/*
 * Forwards a tap on a received picture to the delegate's action listener, passing the picture
 * message and the row view.
 */
package app.chat.adapter.picture;

import android.view.View;

import app.chat.message.model.PictureMessage;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

public class PictureClickListener implements View.OnClickListener {
	public final ReceiverPictureDelegate delegate;
	public final BindingViewHolder holder;
	public final PictureMessage message;

	public PictureClickListener(ReceiverPictureDelegate delegate, BindingViewHolder holder, PictureMessage message) {
		this.delegate = delegate;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (delegate.actionListener == null) {
			return;
		}
		// Tags the row with its own holder so the action listener can get the holder back from the
		// view it receives; the row's itemView is passed on, not the tapped image.
		holder.itemView.setTag(holder);
		delegate.actionListener.onItemAction(message, holder.itemView);
	}
}
