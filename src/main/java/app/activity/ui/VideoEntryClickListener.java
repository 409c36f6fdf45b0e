/*
 * Handles taps on the video entry icon. A tap on the chat_entry view sends a gift request through
 * the callback's presenter, tagged "video" and carrying the stored chat id.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.View;

import app.activity.contract.ItemCountSource;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public final class VideoEntryClickListener implements View.OnClickListener {
    public final VideoEntryCallback owner;
    public final Activity activity;
    public final ItemCountSource entry;
    public final String chatId;

    public VideoEntryClickListener(VideoEntryCallback owner, Activity activity, ItemCountSource entry, String chatId) {
        this.owner = owner;
        this.activity = activity;
        this.entry = entry;
        this.chatId = chatId;
    }

    @Override
    public final void onClick(View v) {
        VideoEntryCallback owner = this.owner;
        Activity activity = this.activity;
        ItemCountSource entry = this.entry;
        String source = this.chatId;
        // Any other view is ignored, and the activity must be an RxAppCompatActivity or the cast
        // throws.
        if (v.getId() == R.id.chat_entry)
            ChatEntryPresenter.sendGiftRequest(owner.owner, (RxAppCompatActivity) activity, entry,"video",source);
    }
}
