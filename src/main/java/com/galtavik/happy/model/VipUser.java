/*
 * Pairs a core User with a VIP flag and a retained coin count, each changeable through a plain
 * setter.
 */
package com.galtavik.happy.model;

import co.weldania.core.dao.User;

/**
 * user vip state
 */

public class VipUser {
    private User user;
    private boolean isVip; // if is vip
    private long retainCoins;

    public VipUser(User user, boolean isVip) {
        this.isVip = isVip;
        this.user = user;
        // retainCoins stays -1 until setRetainCoins assigns a value.
        this.retainCoins = -1;
    }

    public long getRetainCoins() {
        return retainCoins;
    }

    public User getUser() {
        return user;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setRetainCoins(long retainCoins) {
        this.retainCoins = retainCoins;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
