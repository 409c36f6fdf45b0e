/*
 * Binds a GreetItem into the item_follow row: the name and avatar when the entry has a user,
 * charms as the title, and an alpha that shows selection. A tap flips selected on the item itself,
 * which GreetItemFilter later reads to choose the hosts that get the greeting.
 */
package com.galtavik.happy.module.greet;

import android.widget.ImageView;

import app.billing.gems.SessionManager;
import app.databinding.StatusTextBinding;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

/**
 * A host card of the greeting grid: avatar, name and charms; a tap selects or unselects it
 * (unselected cards are dimmed).
 */
public class GreetItemViewBinder extends BaseBindingAdapter<GreetItem, StatusTextBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.item_follow;
    }

    @Override
    public void bindItem(BindingViewHolder<StatusTextBinding> holder, GreetItem item) {
        // Without a user, the name and avatar are not set on this bind.
        if (item.entry.user != null) {
            holder.binding.subtitleText.setText(item.entry.user.getName());
            ChatHelper.loadAvatar((ImageView) holder.root.findViewById(R.id.iv_icon), SessionManager.getUserAvatar(item.entry.user));
        }
        holder.binding.titleText.setText(String.valueOf(item.entry.charms));
        // Set on bind as well as on tap, so a reused row shows its own item's state: 1 when
        // selected, 0.5 when not.
        holder.root.setAlpha(item.selected ? 1f : 0.5f);
        holder.root.setOnClickListener(v -> {
            // The state lives on the item, not the view.
            item.selected = !item.selected;
            v.setAlpha(item.selected ? 1f : 0.5f);
        });
    }
}
