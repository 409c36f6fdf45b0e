/*
 * Binds a rich board top card with a single value view. The model passed to setModel is stored and
 * a rebind runs, but bind leaves every view as it is.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.rank.RichUserModel;
import com.live.veegopro.chat.R;

/**
 * Binding of view_rich_rank_top (rich board top card); the value is set by the view.
 */
public class RichRankTopBinding extends RankModelBinding<RichUserModel> {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.rich_value, 1);
    }

    public final TextView richValue;

    public RichRankTopBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the rich value view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private RichRankTopBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        richValue = (TextView) views[1];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    void bind(RichUserModel model) {
    }
}
