/*
 * Opens the chat profile when a received video's avatar is tapped, through
 * ReceiverVideoDelegate.openChatProfile and the view's context.
 */
package app.chat.adapter.video;

import android.view.View;

public class VideoAvatarClickListener implements View.OnClickListener {
	public final ReceiverVideoDelegate delegate;

	public VideoAvatarClickListener(ReceiverVideoDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		delegate.openChatProfile(v.getContext());
	}
}
