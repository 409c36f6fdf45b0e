/*
 * Opens the chat profile when a received picture's avatar is tapped, using the tapped view's
 * context for ReceiverPictureDelegate.openChatProfile.
 */
package app.chat.adapter.picture;

import android.view.View;

public class PictureAvatarClickListener implements View.OnClickListener {
	public final ReceiverPictureDelegate delegate;

	public PictureAvatarClickListener(ReceiverPictureDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		delegate.openChatProfile(v.getContext());
	}
}
