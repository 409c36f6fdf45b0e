/*
 * Routes a long press on a received picture to the action listener's onItemClick, passing the
 * message and the pressed view.
 */
package app.chat.adapter.picture;

import android.view.View;

import app.chat.message.model.PictureMessage;

public class PictureLongClickListener implements View.OnLongClickListener {
	public final ReceiverPictureDelegate delegate;
	public final PictureMessage message;

	public PictureLongClickListener(ReceiverPictureDelegate delegate, PictureMessage record) {
		this.delegate = delegate;
		this.message = record;
	}

	@Override
	public boolean onLongClick(View v) {
		if (delegate.actionListener != null) {
			delegate.actionListener.onItemClick(message, v);
		}
		// Returns true even when no listener is set, so the long press is consumed and Android
		// does not also deliver a click.
		return true;
	}
}
