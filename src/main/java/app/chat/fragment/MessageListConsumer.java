/*
 * Replaces the fragment's whole message list with a freshly loaded batch, with date dividers
 * inserted, and then scrolls to the last item. Nothing happens when the fragment has no activity
 * or its activity is finishing or destroyed.
 */
package app.chat.fragment;

import app.chat.message.binding.ChatMessageAdapter;
import io.reactivex.functions.Consumer;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import java.util.List;

public class MessageListConsumer implements Consumer {
    public final MiAbsMessageFragment fragment;

    public MessageListConsumer(MiAbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        List messages = (List) o;

        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing() ) {
            return;
        }

        fragment.needsReload = false;
        // A full page is 30 messages: a batch of 30 enables loading more, while 29 disables it.
        fragment.scrollListener.canLoadMore = messages.size() >= 30;
        fragment.firstLoad = false;

        ChatMessageAdapter adapter = fragment.adapter;
        List items = MiAbsMessageFragment.insertDateDividers(fragment, messages);
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        fragment.recyclerView.scrollToPosition(fragment.adapter.getLastIndex());
    }
}
