/*
 * Keeps a ConversationPagerView reference for PaidUserListFragment's PaidAdapterHost and declares
 * no methods of its own.
 */
package app.history.adapter;

import app.chat.conversation.list.PaidUserListFragment;

import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;

public final class PagerCallbackImpl implements PaidUserListFragment.PaidAdapterHost {
    public final ConversationPagerView view;

    public PagerCallbackImpl(ConversationPagerView view) {
        this.view = view;
    }
}
