/*
 * Fills the given FriendsListData with a paid flag and a gem balance for each jid in an
 * account-service response. It then returns that same holder wrapped by Observable.just, so the
 * result fits a flatMap step.
 */
package app.api.rx;

import android.util.ArrayMap;

import app.account.FriendsListData;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class AccountInfoMapper implements Function {
    public final FriendsListData accountHolder;

    public AccountInfoMapper(FriendsListData accountHolder) {
        this.accountHolder = accountHolder;
    }

    @Override
    public final Object apply(Object obj) {


        VCProto.AccountServiceResponse accountResp;
        FriendsListData accountHolder1 = this.accountHolder;
        accountResp = (VCProto.AccountServiceResponse) obj;
        int unused = ApiProvider.UNSET_VALUE;


        // Both maps are replaced before the null checks. A null response or an empty account list
        // therefore still leaves empty maps, not entries from an earlier call.
        accountHolder1.flagsByJid = new ArrayMap<>();
        accountHolder1.countsByJid = new ArrayMap<>();
        VCProto.AccountServiceResponse accountResp1 = accountResp;
        if (accountResp1 != null) {
            VCProto.AccountInfo[] accountInfoArr = accountResp.accountInfo;
            if (accountInfoArr != null) {
                for (VCProto.AccountInfo accountInfo : accountInfoArr) {
                    if (accountInfo != null) {
                        VCProto.UserAccount userAccount = accountInfo.userAccount;

                        if (userAccount != null) {
                            // Entries without a userAccount are skipped, and a repeated jid
                            // overwrites its earlier flag and count.
                            accountHolder.flagsByJid.put(accountInfo.jid, userAccount.paid);
                            // Casting to int keeps only the low 32 bits if gemsBalance is a wider
                            // type.
                            accountHolder.countsByJid.put(accountInfo.jid, (int) accountInfo.userAccount.gemsBalance);
                        }
                    }

                }
            }
        }


        return Observable.just(accountHolder);
    }
}
