/*
 * Opens the user detail screen when the avatar on a sent picture is tapped, using the tapped
 * view's context.
 */
package app.chat.adapter.picture;

import android.view.View;

public class SendPictureAvatarClickListener implements View.OnClickListener {
	public final SendPictureDelegate delegate;

	public SendPictureAvatarClickListener(SendPictureDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		delegate.openUserDetail(v.getContext());
	}
}
