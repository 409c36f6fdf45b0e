/*
 * Binds layout_height and layout_width to a view's existing layout params, writing a new size only
 * when the view already has params and the value differs.
 */
package com.galtavik.happy.support.mvvm.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * View size binding adapters used by the binding classes (the rest come from androidx's
 * ViewBindingAdapter).
 */
public class ViewBindingAdapter {

    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views with no layout params yet are left alone, and an equal value skips setLayoutParams
        // and the relayout it requests.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
