package com.galtavik.happy.module.setting;

import android.view.ViewGroup;

import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.databinding.UserCardBinding5;

import co.weldania.core.dao.User;

/**
 * Row holder for one blocked User. It keeps the factory so a row can reach the owning activity.
 */
public class BlockedUserViewHolder extends BindingViewHolder<User, UserCardBinding5> {
    public final BlockedUserAdapterFactory factory;


    public BlockedUserViewHolder(BlockedUserAdapterFactory factory, ViewGroup parent, int res) {
        super(parent, res);
        this.factory = factory;
    }
}
