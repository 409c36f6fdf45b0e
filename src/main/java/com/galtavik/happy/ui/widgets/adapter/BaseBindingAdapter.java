package com.galtavik.happy.ui.widgets.adapter;

import androidx.databinding.ViewDataBinding;

/**
 * Item binder typed by its item and its row binding (the form most rows extend).
 */
public abstract class BaseBindingAdapter<T, VDB extends ViewDataBinding> extends ItemBinder<T, VDB> {
}
