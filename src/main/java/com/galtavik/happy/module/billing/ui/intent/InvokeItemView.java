package com.galtavik.happy.module.billing.ui.intent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.PaySelectItemBinding;
import app.dialog2.ItemClickListener;
import app.payment.ui.InvokeItem;

import com.bumptech.glide.Glide;
import com.live.veegopro.chat.R;

/**
 * One payment-channel row of the chooser: channel icon, its name on the radio mark, bonus coins; a click
 * reports the row's item to the listener.
 */
public class InvokeItemView extends FrameLayout {
    public final PaySelectItemBinding binding;
    public final boolean isSubscribe;
    public InvokeItem item;

    public InvokeItemView(Context context, ItemClickListener<InvokeItem> listener, boolean isSubscribe) {
        super(context);
        this.isSubscribe = isSubscribe;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.invoke_item_layout, this, true);
        binding.radioButton.setClickable(false);
        setOnClickListener(v -> listener.onItemClick(item));
    }

    public void updateView(InvokeItem item) {
        this.item = item;
        Glide.with(this).load(item.iconUrl).placeholder(item.iconRes).error(item.iconRes).into(binding.checkImage);
        binding.radioButton.setChecked(item.selected);
        binding.radioButton.setText(item.title);
        // Bonus coins are shown for coin packs only, and only when the channel adds some.
        int visibility = !isSubscribe && item.rewardCoins > 0 ? View.VISIBLE : View.GONE;
        binding.iconImage.setVisibility(visibility);
        binding.labelText.setVisibility(visibility);
        binding.labelText.setText("+" + item.rewardCoins);
    }
}
