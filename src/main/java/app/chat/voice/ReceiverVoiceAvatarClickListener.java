/*
 * Handles an avatar click on a received voice row by asking the binder to open the chat profile
 * with the clicked view's context.
 */
package app.chat.voice;

import android.view.View;

public class ReceiverVoiceAvatarClickListener implements View.OnClickListener {
    public final ReceiverVoiceItemBinder binder;

    public ReceiverVoiceAvatarClickListener(ReceiverVoiceItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.openChatProfile(v.getContext());
    }
}
