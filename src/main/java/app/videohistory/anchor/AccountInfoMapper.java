/*
 * Copies account data from an account-service response into the video-history items built by
 * AccountRequestFunction: the VIP flag, paid flag, grade and gems balance. For each item it scans
 * the response's account list for the first entry whose jid equals the item's jid. The items are
 * then appended to the shared output list and returned, whether or not the response reported
 * success, so a failed lookup still yields the unchanged page.
 */
package app.videohistory.anchor;

import android.text.TextUtils;

import app.billing.gems.AccountManager;
import video.history.ui.VideoHistoryItem;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class AccountInfoMapper implements Function {

    public final MiAnchorVideoHistoryFragment fragment;
    /**
     * Items of the current page; they are updated in place, so the caller's list sees the new
     * values.
     */
    public final List items;
    /**
     * Accumulating list owned by the fragment; each page that passes through this mapper is
     * appended here.
     */
    public final List outputList;

    public AccountInfoMapper(MiAnchorVideoHistoryFragment fragment, List items, List outputList) {
        this.fragment = fragment;
        this.items = items;
        this.outputList = outputList;
    }

    @Override
    public final Object apply(Object obj) {
        Objects.requireNonNull(this.fragment);
        VCProto.AccountServiceResponse accountServiceResponse = (VCProto.AccountServiceResponse) obj;
        // Only status 1 counts as success; any other status leaves the items untouched, but they
        // are still appended below.
        if (accountServiceResponse.status == 1) {
            List accountInfoList = Arrays.asList(accountServiceResponse.accountInfo);
            for (int i = 0; i < items.size(); i++) {
                boolean paid = false;
                VideoHistoryItem videoHistoryItem = (VideoHistoryItem) this.items.get(i);
                String jId = ((VideoHistoryItem) items.get(i)).info.getJId();
                int accountIndex = 0;
                VCProto.UserAccount userAccount;
                // Find the account whose jid matches this item.
                while (true) {
                    // No matching jid leaves userAccount null, which gives vip false, paid false
                    // and grade 0 below.
                    if (accountIndex >= accountInfoList.size()) {
                        userAccount = null;
                        break;
                    } else if (TextUtils.equals(((VCProto.AccountInfo) accountInfoList.get(accountIndex)).jid, jId)) {
                        userAccount = ((VCProto.AccountInfo) accountInfoList.get(accountIndex)).userAccount;
                        break;
                    } else {
                        accountIndex++;
                    }
                }
                boolean vip = userAccount != null && userAccount.isVip;
                if (userAccount != null && userAccount.paid) {
                    paid = true;
                }
                int grade = userAccount != null ? userAccount.grade : 0;
                long gemsBalance = AccountManager.getGemsBalance(userAccount);
                videoHistoryItem.vip = vip;
                videoHistoryItem.paid = paid;
                videoHistoryItem.timestamp = gemsBalance;
                videoHistoryItem.badgeType = grade;
            }
        }
        // Appending happens after the loop, so the output list receives the already updated items.
        this.outputList.addAll(this.items);
        return this.items;
    }
}
