/*
 * Reacts to the end of a conversation delete request. On success, it removes the deleted item from
 * the fragment that started the delete. It then removes the same item from a sibling list that the
 * parent fragment holds, so both lists stay in step. On failure, it shows a short toast. Both
 * callbacks do nothing once the fragment's activity is no longer alive, because the fragment's
 * context and views may be gone by then.
 */
package app.chat.conversation.list;

import android.widget.Toast;

import app.account.MessagesFragment;
import app.main.core.module.util.ChatHelper;
import app.chat.model2.ThreadItem;
import app.databinding.MessagesBinding;
import app.ui.visibility.BaseBindingFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ConversationDeleteObserver implements CompletableObserver {

    public final MiConversationListFragment fragment;
    public final ThreadItem item;

    public ConversationDeleteObserver(MiConversationListFragment fragment, ThreadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // This check must run before removeConversation or getContext, because the completion can
        // arrive after the user has left the screen.
        if (!ChatHelper.isActivityAlive(fragment.getActivity())) {
            return;
        }
        // The originating list is always updated first; the parent checks below only decide
        // whether a second list also drops the item.
        fragment.removeConversation(item);
        if (fragment.getParentFragment() instanceof MessagesFragment) {
            final BaseBindingFragment messagesFragment = (MessagesFragment) fragment.getParentFragment();
            // Only a ConversationListFragmentImpl reaches the pager's conversations fragment
            // through the parent's MessagesBinding. Any other fragment type gets null here and
            // skips the second removal.
            final MiConversationListFragment rewardConversationsFragment =
                    fragment instanceof ConversationListFragmentImpl
                            ? ((MessagesBinding) messagesFragment.binding).messagesPager.getConversationsFragment()
                            : null;
            if (rewardConversationsFragment != null) {
                rewardConversationsFragment.removeConversation(item);
            }
        }
        // When hosted in ConversationTabsFragment, the two tabs hold separate lists, so removing
        // from one does not remove from the other.
        if (fragment.getParentFragment() instanceof ConversationTabsFragment) {
            final ConversationTabsFragment conversationTabsFragment =
                    (ConversationTabsFragment) fragment.getParentFragment();
            // Any missing binding, adapter or tab, or an empty adapter list, ends onComplete here.
            // The originating fragment has already been updated by then.
            if (conversationTabsFragment.binding == null
                    || conversationTabsFragment.adapter == null
                    || conversationTabsFragment.adapter.items.isEmpty()
                    || conversationTabsFragment.firstTab == null
                    || conversationTabsFragment.secondTab == null) {
                return;
            }
            // keep the other tab's list in sync
            if (fragment == conversationTabsFragment.firstTab
                    || fragment == conversationTabsFragment.secondTab) {
                // Only the tab that is not the originating fragment is updated, so the originator
                // does not remove the item twice.
                if (fragment == conversationTabsFragment.firstTab) {
                    conversationTabsFragment.secondTab.removeConversation(item);
                } else {
                    conversationTabsFragment.firstTab.removeConversation(item);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!ChatHelper.isActivityAlive(fragment.getActivity())) {
            return;
        }
        // The message comes from the delete_failed string resource; the Throwable itself is not
        // shown or logged.
        Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.delete_failed), Toast.LENGTH_SHORT)
                .show();
    }
}
