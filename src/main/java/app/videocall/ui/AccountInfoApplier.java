/*
 * Copies charm values from an account-service reply onto the matching list entries in a
 * CloudAnchorsDialog's adapter, then redraws the list. Entries and accounts are matched by equal
 * jid, and the reply is dropped unless its status is 1 and it carries at least one account.
 */
package app.videocall.ui;

import android.text.TextUtils;

import app.goddess.list.ListEntry;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AccountInfoApplier implements Consumer<VCProto.AccountServiceResponse> {
    public final CloudAnchorsDialog owner;

    public AccountInfoApplier(CloudAnchorsDialog dlg) {
        this.owner = dlg;
    }

    @Override
    public void accept(VCProto.AccountServiceResponse response) throws Exception {
        // A null reply, or any status other than 1, leaves the list as it was.
        if (response == null || response.status != 1) {
            return;
        }
        VCProto.AccountInfo[] userAccounts = response.accountInfo;
        if (userAccounts == null || userAccounts.length <= 0) {
            return;
        }
        CloudAnchorsDialog c = owner;
        List<?> itemList = c.adapter.getItems();
        if (itemList.isEmpty()) {
            return;
        }
        for (Object obj : itemList) {
            if (!(obj instanceof ListEntry)) {
                continue;
            }
            ListEntry item = (ListEntry) obj;
            for (VCProto.AccountInfo account : userAccounts) {
                if (account.anchorAccount == null) {
                    continue;
                }

                // Every ListEntry is checked against every account, so if two accounts share a jid
                // the later one's charms win; accounts without anchorAccount are skipped.
                if (TextUtils.equals(item.jid, account.jid)) {
                    item.charms = account.anchorAccount.charms;
                }
            }
        }

        // Runs once after the whole scan, even when no jid matched.
        c.adapter.notifyDataSetChanged();
    }
}
