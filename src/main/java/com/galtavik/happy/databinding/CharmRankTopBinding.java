/*
 * Binds a charm board top card that holds one value view. setModel stores the model and schedules
 * a rebind, but bind writes nothing, so the model changes no view.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.rank.AnchorModel;
import com.live.veegopro.chat.R;

/**
 * Binding of view_charm_rank_top (charm board top card); the value is set by the view.
 */
public class CharmRankTopBinding extends RankModelBinding<AnchorModel> {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.charm_value, 1);
    }

    public final TextView charmValue;

    public CharmRankTopBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the charm value at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private CharmRankTopBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        charmValue = (TextView) views[1];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    void bind(AnchorModel model) {
    }
}
