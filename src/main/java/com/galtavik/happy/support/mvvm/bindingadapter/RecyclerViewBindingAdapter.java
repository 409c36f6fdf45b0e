package com.galtavik.happy.support.mvvm.bindingadapter;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView binding adapters.
 */
public class RecyclerViewBindingAdapter {

    /** Installs the layout manager a binding builds for the list. */
    @BindingAdapter("layoutManager")
    public static void setAdapter(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }
}
