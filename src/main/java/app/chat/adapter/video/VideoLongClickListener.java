/*
 * Routes a long press on a received video preview to the action listener's onItemClick with the
 * message and the pressed view.
 */
package app.chat.adapter.video;

import android.view.View;

import app.chat.message.model.VideoMessage;

public class VideoLongClickListener implements View.OnLongClickListener {
	public final ReceiverVideoDelegate delegate;
	public final VideoMessage message;

	public VideoLongClickListener(ReceiverVideoDelegate delegate, VideoMessage record) {
		this.delegate = delegate;
		this.message = record;
	}

	@Override
	public boolean onLongClick(View v) {
		if (delegate.actionListener != null) {
			delegate.actionListener.onItemClick(message, v);
		}
		// Returns true even without a listener, consuming the press so no click follows.
		return true;
	}
}
