/*
 * Forwards a tap on a sent picture's status icon to the delegate's action listener with the
 * picture message and its row.
 */
package app.chat.adapter.picture;

import android.view.View;

import app.chat.message.model.PictureMessage;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

public class SendPictureClickListener implements View.OnClickListener {
	public final SendPictureDelegate delegate;
	public final PictureMessage message;
	public final BindingViewHolder holder;

	public SendPictureClickListener(SendPictureDelegate delegate, PictureMessage message, BindingViewHolder holder) {
		this.delegate = delegate;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Passes the row's itemView rather than the tapped status icon, and sets no tag on it.
		if (delegate.actionListener != null) {
			delegate.actionListener.onItemAction(message, holder.itemView);
		}

	}
}
