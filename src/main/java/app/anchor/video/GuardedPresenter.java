/*
 * Video chat presenter that defers prop message handling when the message URL is the fragment's
 * current target. In that case the fragment first runs slideInPreview, and the base handling runs
 * from the callback passed to it. Messages for any other URL go straight to the base handling.
 */
package app.anchor.video;

import android.content.Context;

import app.chat.message.model.TranslatableMediaMessage;
import app.videocall.ui.BaseVideoChatFragment;
import app.anchor.view.ChatViewHost;
import app.util2.Callback;

public class GuardedPresenter extends BaseVideoChatPresenter {
    public GuardedPresenter(Context context, ChatViewHost view) {
        super(context, view);
    }

    @Override
    public void onPropMessage(TranslatableMediaMessage message) {
        // The view is captured before the branch and cast to BaseVideoChatFragment for both the
        // check and the preview.
        final ChatViewHost view = this.view;

        String url = message.url;
        boolean currentTarget = ((BaseVideoChatFragment) view).isCurrentTarget(url);
        if (currentTarget) {
            Callback callback = new Callback() {
                @Override
                public void onResult(Object value) {
                    Void v = (Void) value;
                    GuardedPresenter.super.onPropMessage(message);
                }
            };
            ((BaseVideoChatFragment) view).slideInPreview(callback);
            return;
        }
        super.onPropMessage(message);
    }
}
