/*
 * Holds the rank number, icon and charm value views of a charm board row. After setModel, each
 * rebind writes only the model's order into the rank number; this binding never touches the icon
 * and value views.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.rank.AnchorModel;
import com.live.veegopro.chat.R;

/**
 * Binding of item_charm_rank (charm board row); the model's order fills the rank number.
 */
public class CharmRankItemBinding extends RankModelBinding<AnchorModel> {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.rank_order, 1);
        sViewIds.put(R.id.rank_icon, 2);
        sViewIds.put(R.id.charm_value, 3);
    }

    public final TextView rankOrder;
    public final ImageView rankIcon;
    public final TextView charmValue;

    public CharmRankItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private CharmRankItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        rankOrder = (TextView) views[1];
        rankIcon = (ImageView) views[2];
        charmValue = (TextView) views[3];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty while model is still null, so the first pass binds nothing and
        // the row waits for setModel.
        invalidateAll();
    }

    @Override
    void bind(AnchorModel model) {
        // String.valueOf turns the order into text; for example, an order of 3 shows as "3".
        rankOrder.setText(String.valueOf(model.order));
    }
}
