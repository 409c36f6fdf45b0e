/*
 * Opens the user detail screen when the avatar on a sent video is tapped, using the tapped view's
 * context.
 */
package app.chat.adapter.video;

import android.view.View;

public class SendVideoAvatarClickListener implements View.OnClickListener {
	public final SendVideoDelegate delegate;

	public SendVideoAvatarClickListener(SendVideoDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		delegate.openUserDetail(v.getContext());
	}
}
