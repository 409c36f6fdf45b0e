/*
 * Adds account flags to a list of history items from an account service response, as an RxJava map
 * step. For each item it finds the account whose jid matches the item's jid. It then copies vip,
 * paid and a value from the balance lookup onto the item. Every item is appended to the shared
 * result list, and the input list is returned.
 */
package video.history.ui;

import android.text.TextUtils;

import app.billing.gems.AccountManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;

public final class AccountInfoMapper implements Function {
    public final MiVideoHistoryFragment fragment;
    public final List items;
    public final List resultList;

    @Override
    public final Object apply(Object obj) {
        List items = this.items;
        List resultList = this.resultList;
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) obj;
        // Account data is applied only when status is 1. For any other status the items keep their
        // defaults but are still appended below.
        if (response.status == 1) {
            List accountInfos = Arrays.asList(response.accountInfo);
            for (int index = 0; index < items.size(); index++) {
                VideoHistoryItem item = (VideoHistoryItem) items.get(index);
                String jId = ((VideoHistoryItem) items.get(index)).info.getJId();
                // 按 jid 查找对应的账号信息
                VCProto.UserAccount account = null;
                // The search runs once per item, so the cost is items times accounts, and the
                // first matching jid wins.
                for (int accountIndex = 0; accountIndex < accountInfos.size(); accountIndex++) {
                    VCProto.AccountInfo accountInfo = (VCProto.AccountInfo) accountInfos.get(accountIndex);
                    if (TextUtils.equals(accountInfo.jid, jId)) {
                        account = accountInfo.userAccount;
                        break;
                    }
                }
                // When no account matches, vip and paid are false and the balance lookup is passed
                // null.
                boolean vip = account != null && account.isVip;
                boolean paid = account != null && account.paid;
                long timestamp = AccountManager.getGemsBalance(account);
                item.vip = vip;
                item.paid = paid;
                item.timestamp = timestamp;
            }
        }
        // This runs whatever the status, so a failed lookup still delivers the items with default
        // flags.
        resultList.addAll(items);
        return items;
    }

    public AccountInfoMapper(MiVideoHistoryFragment miVideoHistoryFragment, List list, List list2) {
        this.fragment = miVideoHistoryFragment;
        this.items = list;
        this.resultList = list2;
    }
}
