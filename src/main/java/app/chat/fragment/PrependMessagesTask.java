/*
 * Puts an older page of messages at the top of the fragment's list. It removes the first adapter
 * item, inserts the converted messages with date dividers at index 0 and notifies that range. It
 * then clears the scroll listener's loading flag and reports the load to the fragment along with
 * its first-load flag.
 */
package app.chat.fragment;

import app.chat.message.binding.ChatMessageAdapter;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class PrependMessagesTask implements Runnable {
    public final List messages;
    public final MiAbsMessageFragment owner;

    public PrependMessagesTask(MiAbsMessageFragment owner, List messages) {
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void run() {
        owner.adapter.removeItem(0);

        // insert the converted messages at the top of the list
        MiAbsMessageFragment fragment = owner;
        ChatMessageAdapter adapter = fragment.adapter;
        List items = MiAbsMessageFragment.insertDateDividers(fragment, messages);
        adapter.items.addAll(0, items);
        int size = ((ArrayList) items).size();
        adapter.notifyItemRangeInserted(0, size);

        MiAbsMessageFragment current = owner;
        current.scrollListener.loading = false;
        current.onMessagesLoaded(current.firstLoad);
    }
}
