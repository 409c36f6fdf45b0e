/*
 * Receives the loaded image file for a chatroom entry. On success it arms the presenter's flags,
 * inflates the message chat entry icon layout, attaches a click listener that sends chatroom gift
 * requests, and passes the views, binding, file and source to ChatEntryPresenter.showEntry. On
 * error it only clears the presenter's loaded flag.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.activity.config.ActivityEntry;
import app.activity.contract.ItemCountSource;
import app.activity.dialog.ImageFile;
import app.billing.gems.SessionManager;
import app.databinding.ChatEntryBinding3;

import com.live.veegopro.chat.R;

public class MessageEntryCallback implements ActivityEntry.Callback {
    public final ChatEntryPresenter owner;
    public final ViewGroup container;
    public final Activity activity;
    public final ItemCountSource entry;
    public final String chatId;
    public final String source;

    public MessageEntryCallback(ChatEntryPresenter owner, ViewGroup container, Activity activity, ItemCountSource entry, String chatId,String source) {
        this.owner = owner;
        this.container = container;
        this.activity = activity;
        this.entry = entry;
        this.chatId = chatId;
        this.source = source;
    }

    @Override
    public void onError(Throwable e) {
        owner.loaded = false;
    }

    @Override
    public void onSuccess(Object o) {
        ImageFile file = (ImageFile) o;

        // Fade-out is armed only for non-anchor users; the position listeners check this flag on
        // every move.
        owner.fadeOutPending = !SessionManager.isCurrentUserAnchor();
        owner.ready = true;

        // attachToRoot is false, so the inflated root is not added to the container here;
        // showEntry receives the root and the container separately.
        ChatEntryBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                R.layout.layout_message_chat_entry_icon, container, false);
        Activity activity = this.activity;
        ItemCountSource entry = this.entry;
        String source = this.chatId;
        // The click listener gets chatId, while showEntry below gets the separate source string.
        binding.setClickListener(new ChatroomEntryClickListener(this, activity, entry, source));
        ChatEntryPresenter.showEntry(this.owner, binding.chatEntry,binding.frameView,binding.getRoot(), binding.rootLayout, this.activity, this.entry, binding, this.container, file,this.source);
    }
}
