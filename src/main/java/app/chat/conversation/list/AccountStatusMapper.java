/*
 * Maps an account service reply onto the thread list held by ConversationListFragment. It edits
 * the ThreadItem objects of that list in place, so the caller sees the new VIP and hidden values
 * even if it ignores the returned list, as ListUpdateConsumer does.
 */
package app.chat.conversation.list;

import app.chat.model2.ThreadItem;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AccountStatusMapper implements Function<VCProto.AccountServiceResponse, List<Object>> {
    public final ConversationListFragment fragment;
    public final List items;

    public AccountStatusMapper(ConversationListFragment conversationListFragment, List list) {
        this.fragment = conversationListFragment;
        this.items = list;
    }

    // Updates the VIP state of each thread's profile and returns the threads of paid users.
    @Override
    public final List<Object> apply(VCProto.AccountServiceResponse accountServiceResponse) {
        ConversationListFragment conversationListFragment = this.fragment;
        List list = this.items;
        List<Object> arrayList = new ArrayList<>();
        // Any status other than 1 leaves every thread unchanged and yields an empty list.
        if (accountServiceResponse.status == 1) {
            List asList = Arrays.asList(accountServiceResponse.accountInfo);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && (list.get(i) instanceof ThreadItem)) {
                    ThreadItem threadItem = (ThreadItem) list.get(i);
                    UserProfile userProfile = threadItem.profile;
                    if (userProfile != null) {
                        // A thread whose jid has no account entry keeps its old VIP and hidden
                        // values and is left out of the result.
                        VCProto.UserAccount findUserAccount = conversationListFragment.findUserAccount(userProfile.getJId(), asList);
                        if (findUserAccount != null) {
                            userProfile.setVip(findUserAccount.isVip);
                            // Example: an entry with paid true and isVip false turns the profile's
                            // VIP off, marks the thread hidden and adds it to the result.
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
