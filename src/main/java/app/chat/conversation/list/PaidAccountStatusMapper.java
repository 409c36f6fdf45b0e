/*
 * Maps an account service reply onto the thread list of PaidUserListFragment. Unlike the
 * all-threads case, the list returned here replaces the fragment's items through
 * RefreshSuccessConsumer, so only threads marked paid stay on screen.
 */
package app.chat.conversation.list;

import app.chat.model2.ThreadItem;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PaidAccountStatusMapper implements Function<VCProto.AccountServiceResponse, List<Object>> {
    public final PaidUserListFragment fragment;
    public final List items;

    public PaidAccountStatusMapper(PaidUserListFragment paidUserListFragment, List list) {
        this.fragment = paidUserListFragment;
        this.items = list;
    }

    // Updates the VIP state of each thread's profile and returns the threads of paid users.
    @Override
    public final List<Object> apply(VCProto.AccountServiceResponse accountServiceResponse) {
        // The fragment is used only for its inherited findUserAccount lookup.
        ConversationListFragment conversationListFragment = this.fragment;
        List list = this.items;
        List<Object> arrayList = new ArrayList<>();
        // A status other than 1 yields an empty list, which empties the paid list.
        if (accountServiceResponse.status == 1) {
            List asList = Arrays.asList(accountServiceResponse.accountInfo);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && (list.get(i) instanceof ThreadItem)) {
                    ThreadItem threadItem = (ThreadItem) list.get(i);
                    UserProfile userProfile = threadItem.profile;
                    if (userProfile != null) {
                        VCProto.UserAccount findUserAccount = conversationListFragment.findUserAccount(userProfile.getJId(), asList);
                        if (findUserAccount != null) {
                            userProfile.setVip(findUserAccount.isVip);
                            // Example: with entries for user_a marked paid true and user_b marked
                            // paid false, user_a's thread is kept, while user_b's thread gets
                            // hidden false and is dropped; a thread with no entry is dropped
                            // unchanged.
                            threadItem.hidden = findUserAccount.paid;
                            if (threadItem.hidden) {
                                arrayList.add(threadItem);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
