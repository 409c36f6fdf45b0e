/*
 * Answers balance and membership questions (gems, free messages, VIP, lifetime VIP, paid, anchor
 * invite count) from the account info SessionManager holds. It returns 0 or false when that info
 * or the part asked for is null. Each query fetches the account info again, so results follow
 * whatever SessionManager holds at that moment. addGems edits that object in place, then passes it
 * back through updateAccountInfo. One lazily built instance is shared through getInstance.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class AccountManager {
    public static AccountManager instance;

    /**
     * The lock is taken only while no instance exists, and the second null check stops a thread
     * that waited on the lock from building another.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public static long gemsOf(VCProto.AccountInfo accountInfo) {
        return getGemsBalance(accountInfo.userAccount);
    }

    public static long getGemsBalance(VCProto.UserAccount userAccount) {
        return userAccount != null ? userAccount.gemsBalance : 0;
    }

    public void addGems(long gems) {
        VCProto.AccountInfo accountInfo = getAccountInfo();
        if (accountInfo != null && accountInfo.userAccount != null) {
            // A negative amount deducts; with no account info or user account nothing changes and
            // SessionManager is not called.
            accountInfo.userAccount.gemsBalance += gems;
            SessionManager.getInstance().updateAccountInfo(accountInfo);
        }
    }

    public boolean hasEnoughGems(int gems) {
        return getGems() >= gems;
    }

    public long getGems() {
        return getGemsBalance(getUserAccount());
    }

    public int getFreeMsgsBalance() {
        VCProto.UserAccount userAccount = getUserAccount();
        if (userAccount != null) {
            return userAccount.freeMsgsBalance;
        }
        return 0;
    }

    public VCProto.AccountInfo getAccountInfo() {
        return SessionManager.getInstance().getAccountInfo();
    }

    public VCProto.UserAccount getUserAccount() {
        return getAccountInfo() != null ? getAccountInfo().userAccount : null;
    }

    public int getInviteVideoCounts() {
        VCProto.AnchorAccount anchorAccount = getAccountInfo() != null ? getAccountInfo().anchorAccount : null;
        return anchorAccount != null ? anchorAccount.inviteVideoCounts : 0;
    }

    public boolean isLifetimeVip() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.isLifetimeVip : false;
    }

    public boolean isPaid() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.paid : false;
    }

    public boolean isVip() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null ? userAccount.isVip : false;
    }
}
