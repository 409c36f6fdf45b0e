/*
 * Handles an avatar click on a sent voice row by asking the binder to open the user detail screen
 * with the clicked view's context.
 */
package app.chat.voice;

import android.view.View;

public class SendVoiceAvatarClickListener implements View.OnClickListener {
    public final SendVoiceItemBinder binder;

    public SendVoiceAvatarClickListener(SendVoiceItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.openUserDetail(v.getContext());
    }
}
