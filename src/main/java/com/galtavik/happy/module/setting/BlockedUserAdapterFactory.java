package com.galtavik.happy.module.setting;

import android.view.ViewGroup;

import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;

public class BlockedUserAdapterFactory implements ViewHolderFactory {
    public final MiBlackListActivity activity;

    public BlockedUserAdapterFactory(MiBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // The caller receives the wrapped holder, not the BlockedUserViewHolder itself.
        return new BaseViewHolder(new BlockedUserViewHolder(this, parent, R.layout.item_blocked_user).root);
    }

    @Override
    public boolean accept(int index, Object item) {
        return true;
    }
}
