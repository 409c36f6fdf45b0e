/*
 * On a failed conversation load, hides the loading indicator of ConversationListFragment and
 * leaves the items as they were.
 */
package app.chat.conversation.list;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final ConversationListFragment fragment;

    public LoadErrorConsumer(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void accept(Throwable th) {
        this.fragment.dismissLoading();
    }
}
