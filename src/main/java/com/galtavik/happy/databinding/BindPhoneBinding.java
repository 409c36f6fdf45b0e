/*
 * Gives the bind-phone screen typed access to its eight id-bearing views, from the custom chat
 * header to the bind button. The public constructor walks the view tree once through mapBindings
 * into a nine-slot array. The private one casts each slot into a final field and tags the root
 * with this binding.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.live.veegopro.chat.R;

/**
 * Binding of the bind-phone page (layout "ac"): toolbar, header spacer, bind tip, phone, reward row,
 * status and bind button. Nothing is bound from variables.
 */
public class BindPhoneBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.header_view, 2);
        sViewIds.put(R.id.tv_bind_tip, 3);
        sViewIds.put(R.id.tv_phone, 4);
        sViewIds.put(R.id.reward_layout, 5);
        sViewIds.put(R.id.tv_reward, 6);
        sViewIds.put(R.id.tv_status, 7);
        sViewIds.put(R.id.bind_button, 8);
    }

    public final MessageChatHeader toolbar;
    public final View headerView;
    public final TextView tvBindTip;
    public final TextView tvPhone;
    public final FrameLayout rewardLayout;
    public final TextView tvReward;
    public final TextView tvStatus;
    public final Button bindButton;

    public BindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the root slot plus the eight ids mapped above. Adding an id to this binding
        // means raising this count and adding a cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private BindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        toolbar = (MessageChatHeader) views[1];
        // Kept as a plain View, so any view type under header_view passes this cast.
        headerView = (View) views[2];
        tvBindTip = (TextView) views[3];
        tvPhone = (TextView) views[4];
        rewardLayout = (FrameLayout) views[5];
        tvReward = (TextView) views[6];
        tvStatus = (TextView) views[7];
        bindButton = (Button) views[8];
        ((View) views[0]).setTag(null);
        // Storing this under the data-binding tag id lets DataBindingUtil.getBinding(root) return
        // this object later.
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
        // Only schedules a rebind. With no variables and hasPendingBindings returning false, the
        // scheduled pass ends without binding anything.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
