/*
 * Holds the data binding of one blocked-user row, inflated from the given layout resource,
 * together with the factory that created it.
 */
package com.galtavik.happy.module.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.databinding.UserCardBinding5;

public class BlockedUserViewHolder extends BindingViewHolder<UserCardBinding5> {
    public final BlockedUserAdapterFactory factory;


    public BlockedUserViewHolder(BlockedUserAdapterFactory factory, ViewGroup parent, int res) {
        // attachToParent is false because the list adds the row view to its parent itself.
        super((UserCardBinding5) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), res, parent, false));
        this.factory = factory;
    }
}
