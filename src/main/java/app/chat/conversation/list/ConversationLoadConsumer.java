/*
 * Receives the loaded threads for ConversationListFragment.
 */
package app.chat.conversation.list;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ConversationLoadConsumer implements Consumer<List<Object>> {
    public final ConversationListFragment fragment;

    public ConversationLoadConsumer(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void accept(List<Object> list) {
        ConversationListFragment conversationListFragment = this.fragment;
        // Items are replaced first, so the status request works on the same objects the adapter
        // now shows, and the mapper's in-place edits appear on the next refresh.
        conversationListFragment.replaceItems(list);
        conversationListFragment.fetchAccountStatus(list);
        conversationListFragment.dismissLoading();
    }
}
