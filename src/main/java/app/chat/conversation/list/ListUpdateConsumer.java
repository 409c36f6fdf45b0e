/*
 * Redraws ConversationListFragment after a status reply; the emitted list of paid threads is not
 * used, since the mapper already edited the shown items in place.
 */
package app.chat.conversation.list;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListUpdateConsumer implements Consumer<List<Object>> {
    public final ConversationListFragment fragment;

    public ListUpdateConsumer(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void accept(List<Object> list) {
        this.fragment.refreshList();
    }
}
