package com.galtavik.happy.ui.widgets.adapter;

import androidx.databinding.ViewDataBinding;

/**
 * Splits one item class over several binders (for example sent and received rows): the class
 * selector names the binder class for each item. Registers itself for the class on creation.
 */
public class MultiItemBinder<T> extends ItemBinder<T, ViewDataBinding> {

    public ItemBinder[] binders = new ItemBinder[0];
    public ClassSelector classSelector;

    public MultiItemBinder(BaseRecyclerAdapter adapter, Class<?> clazz) {
        adapter.register(clazz, this);
    }

    public void setClassSelector(ClassSelector classSelector) {
        this.classSelector = classSelector;
    }

    /** The binder for this item: the one whose class the selector names, else the first. */
    public ItemBinder select(Object item) {
        Class clazz = classSelector == null ? null : classSelector.select(item);
        for (ItemBinder binder : binders) {
            if (binder.getClass() == clazz) {
                return binder;
            }
        }
        return binders.length > 0 ? binders[0] : null;
    }
}
