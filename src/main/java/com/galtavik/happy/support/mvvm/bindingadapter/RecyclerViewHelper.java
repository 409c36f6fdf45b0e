package com.galtavik.happy.support.mvvm.bindingadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers built for bound lists.
 */
public class RecyclerViewHelper {

    /** A linear layout manager in the given orientation (RecyclerView.HORIZONTAL or VERTICAL). */
    public static RecyclerView.LayoutManager linearLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }
}
