/*
 * Routes a long press on a sent picture's status icon to the action listener's onItemClick with
 * the message and the pressed view.
 */
package app.chat.adapter.picture;

import android.view.View;

import app.chat.message.model.PictureMessage;

public class SendPictureLongClickListener implements View.OnLongClickListener {
	public final SendPictureDelegate delegate;
	public final PictureMessage message;

	public SendPictureLongClickListener(SendPictureDelegate delegate, PictureMessage message) {
		this.delegate = delegate;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		if (delegate.actionListener != null) {
			delegate.actionListener.onItemClick(message, v);
		}
		// Always returns true, so the press is consumed and no click follows it.
		return true;
	}
}
