/*
 * Forwards a tap on a sent video's preview to the action listener, passing the tapped view itself
 * rather than the row.
 */
package app.chat.adapter.video;

import android.view.View;

import app.chat.message.model.VideoMessage;

public class SendVideoClickListener implements View.OnClickListener {
	public final SendVideoDelegate delegate;
	public final VideoMessage message;

	public SendVideoClickListener(SendVideoDelegate delegate, VideoMessage message) {
		this.delegate = delegate;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (delegate.actionListener != null) {
			delegate.actionListener.onItemAction(message, v);
		}

	}
}
