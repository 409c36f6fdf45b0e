/*
 * Wraps the two buttons of an inflated guide recharge layout so callers reach them as fields. The
 * public constructor collects the views in one tree walk and hands the array to the private one,
 * which casts them and schedules a rebind that has nothing to bind.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding of the guide recharge prompt (layout "ar"): watch-more and recharge buttons.
 */
public class ActivityGuideRechargeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the count passed below must be one more than the highest slot: 3 here.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.btn_watch_more, 1);
        sViewIds.put(R.id.btn_recharge, 2);
    }

    public final Button btnWatchMore;
    public final Button btnRecharge;

    public ActivityGuideRechargeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private ActivityGuideRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        btnWatchMore = (Button) views[1];
        btnRecharge = (Button) views[2];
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
