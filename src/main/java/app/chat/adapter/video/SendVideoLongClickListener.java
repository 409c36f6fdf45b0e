/*
 * Routes a long press on a sent video's preview to the action listener's onItemClick with the
 * message and the pressed view.
 */
package app.chat.adapter.video;

import android.view.View;

import app.chat.message.model.VideoMessage;

public class SendVideoLongClickListener implements View.OnLongClickListener {
	public final SendVideoDelegate delegate;
	public final VideoMessage message;

	public SendVideoLongClickListener(SendVideoDelegate delegate, VideoMessage message) {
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
