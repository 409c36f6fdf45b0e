package com.galtavik.happy.ui.widgets.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the rows of one item class in a BaseRecyclerAdapter: inflates the layout as a data
 * binding, sets the item as the binding variable (when one is given) and binds it.
 * Subclasses name the layout, the view type and the bind step with any of the aliases below; each
 * default hands on to the next, so one override is enough.
 */
public abstract class ItemBinder<T, VDB extends ViewDataBinding> {

    public BaseRecyclerAdapter adapter;

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getItemLayout();
    }

    public int getItemLayout() {
        return 0;
    }

    /** Grid span of a row. */
    public int getItemSpan() {
        return 1;
    }

    /** Data binding variable the item is set to; 0 sets none. */
    public int getVariableId() {
        return getBindingVariable();
    }

    public int getBindingVariable() {
        return 0;
    }

    public int getViewType() {
        return getItemViewType();
    }

    public int getItemViewType() {
        return 0;
    }

    public BindingViewHolder<VDB> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        VDB binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return new BindingViewHolder<>(binding);
    }

    /** Called by the adapter for each row: sets the variable, then runs the bind step. */
    @SuppressWarnings("unchecked")
    public void bind(RecyclerView.ViewHolder holder, T item) {
        BindingViewHolder<VDB> bindingHolder = (BindingViewHolder<VDB>) holder;
        int variableId = getVariableId();
        if (variableId != 0 && bindingHolder.binding != null) {
            bindingHolder.binding.setVariable(variableId, item);
            bindingHolder.binding.executePendingBindings();
        }
        bind(bindingHolder, item);
    }

    public void bind(BindingViewHolder<VDB> holder, T item) {
        bindViewHolder(holder, item);
    }

    public void bindViewHolder(BindingViewHolder<VDB> holder, T item) {
        bindItem(holder, item);
    }

    public void bindItem(BindingViewHolder<VDB> holder, T item) {
        bindData(holder, item);
    }

    public void bindData(BindingViewHolder<VDB> holder, T item) {
        onBindItem(holder, item);
    }

    public void onBindItem(BindingViewHolder<VDB> holder, T item) {
        onBindViewHolder(holder, item);
    }

    public void onBindViewHolder(BindingViewHolder<VDB> holder, T item) {
    }
}
