/*
 * Binds a rich board row with name, rank number, icon and value views. After setModel, each rebind
 * writes only the model's order into the rank number; this binding leaves the name, icon and value
 * views untouched.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.rank.RichUserModel;
import com.live.veegopro.chat.R;

/**
 * Binding of item_rich_rank (rich board row); the model's order fills the rank number.
 */
public class RichRankItemBinding extends RankModelBinding<RichUserModel> {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.user_name, 1);
        sViewIds.put(R.id.rank_order, 2);
        sViewIds.put(R.id.rank_icon, 3);
        sViewIds.put(R.id.rich_value, 4);
    }

    public final TextView userName;
    public final TextView rankOrder;
    public final ImageView rankIcon;
    public final TextView richValue;

    public RichRankItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private RichRankItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        userName = (TextView) views[1];
        rankOrder = (TextView) views[2];
        rankIcon = (ImageView) views[3];
        richValue = (TextView) views[4];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs while model is still null, so this first pass binds nothing until setModel supplies
        // a model.
        invalidateAll();
    }

    @Override
    void bind(RichUserModel model) {
        // For example, an order of 1 becomes the text "1".
        rankOrder.setText(String.valueOf(model.order));
    }
}
