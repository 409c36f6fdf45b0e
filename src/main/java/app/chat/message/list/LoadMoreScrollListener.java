/*
 * Records the first visible row while the list scrolls. When the scroll state changes while row 0
 * is first, it starts loading older messages. Loading inserts a placeholder row at position 0,
 * scrolls to it and asks the fragment to load. Nothing in this class clears loading, so another
 * load waits until other code resets it.
 */
package app.chat.message.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.binding.ChatMessageAdapter;
import chat.message.model.MessageType;
import app.chat.message.model.VoiceMessage;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadMoreCallback {
    }

    public int scrollState;
    public boolean loading = false;
    public boolean canLoadMore = false;

    public LoadMoreScrollListener.LoadMoreCallback listener;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // scrollState holds the first visible position from onScrolled, so 0 means the top row is
        // showing. newState is not checked, so any state change at the top can trigger a load.
        if (scrollState == 0
                && !loading
                && listener != null
                && canLoadMore) {
            loading = true;
            // the callback is the message fragment; put a loading item on top and load older messages
            MiAbsMessageFragment fragment = (MiAbsMessageFragment) listener;
            ChatMessageAdapter adapter = fragment.adapter;
            // One loading item (a VoiceMessage row, drawn by LoadItem) is created lazily and then
            // reused for every load.
            if (fragment.pendingHeader == null) {
                (fragment.pendingHeader = new VoiceMessage()).type = MessageType.Load;
            }
            VoiceMessage loadingMessage = fragment.pendingHeader;
            adapter.items.add(0, loadingMessage);
            adapter.notifyItemRangeInserted(0, 1);
            fragment.recyclerView.smoothScrollToPosition(0);
            fragment.loadMessages();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no visible rows this returns -1 (RecyclerView.NO_POSITION), which never matches the
        // 0 test.
        scrollState = manager.findFirstVisibleItemPosition();
    }
}
