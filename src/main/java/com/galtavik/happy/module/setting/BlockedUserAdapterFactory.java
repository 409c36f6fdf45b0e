/*
 * Builds the rows of the blocked-user list. Each row's layout is inflated by a
 * BlockedUserViewHolder, and the holder is wrapped in a BaseViewHolder whose bindData passes the
 * row's User to that layout's binding.
 */
package com.galtavik.happy.module.setting;

import android.view.ViewGroup;

import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;

public class BlockedUserAdapterFactory implements ViewHolderFactory {
    public final MiBlackListActivity activity;

    public BlockedUserAdapterFactory(MiBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // The caller receives the wrapped holder, not the BlockedUserViewHolder itself; binding a
        // row hands its user to the row's layout.
        final BlockedUserViewHolder holder = new BlockedUserViewHolder(this, parent, R.layout.item_blocked_user);
        return new BaseViewHolder<User>(holder.root) {
            @Override
            public void bindData(int position, User user) {
                holder.binding.setUser(user);
            }
        };
    }

    @Override
    public boolean accept(int index, Object item) {
        // Every index and item is accepted, so this factory builds all rows the list shows.
        return true;
    }
}
