/*
 * Wraps a data binding as a RecyclerView row holder, so binders can reach both the generated
 * binding and its root view.
 */
package com.galtavik.happy.ui.widgets.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that keeps the row's data binding.
 */
public class BindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final VDB binding;
    /**
     * This is the same view handed to the superclass as itemView.
     */
    public final View root;

    public BindingViewHolder(VDB binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.root = binding.getRoot();
    }
}
