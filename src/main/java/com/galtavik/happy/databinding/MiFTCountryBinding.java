/*
 * Binds the carrier-payment country page. One mapBindings walk fills a six-slot array; the nested
 * TitleBar takes slots 1 to 4 and the list takes slot 5. Grouping the title bar views in their own
 * object keeps them apart from the list. The binding holds no variables.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

/**
 * Binding of the carrier-payment country page (layout "aj"): a title bar (back, title, right view)
 * over the country list. Nothing is bound from variables.
 */
public class MiFTCountryBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // These slot numbers must match the indices that TitleBar and the constructor read.
        // R.id.nk lands in slot 2, which TitleBar reads as ivBack.
        sViewIds.put(R.id.root_layout, 1);
        sViewIds.put(R.id.nk, 2);
        sViewIds.put(R.id.tv_title, 3);
        sViewIds.put(R.id.right_view, 4);
        sViewIds.put(R.id.recycler_view, 5);
    }

    /** The views of the title bar. */
    public static final class TitleBar {
        public final FrameLayout rootLayout;
        public final ImageView ivBack;
        public final TextView tvTitle;
        public final View rightView;

        /**
         * Reads slots 1 to 4 of the outer binding's array. A view of another type under one of
         * these ids throws ClassCastException here.
         */
        TitleBar(Object[] views) {
            rootLayout = (FrameLayout) views[1];
            ivBack = (ImageView) views[2];
            tvTitle = (TextView) views[3];
            rightView = (View) views[4];
        }
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;

    public MiFTCountryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private MiFTCountryBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Built from the shared array before the list is cast; the two never read the same slot.
        titleBar = new TitleBar(views);
        recyclerView = (RecyclerView) views[5];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
