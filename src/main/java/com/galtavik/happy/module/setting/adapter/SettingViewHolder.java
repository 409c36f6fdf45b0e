/*
 * Wraps one SettingItemView; each bind sets the name and replaces the row's click listener with
 * one tied to the given listener.
 */
package com.galtavik.happy.module.setting.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one settings row; a tap reports the row's position to the listener.
 */
public class SettingViewHolder extends RecyclerView.ViewHolder {

    public interface SettingClickListener {
        void onSettingClick(int position);
    }

    public SettingViewHolder(SettingItemView itemView) {
        super(itemView);
    }

    public void bind(String name, final SettingClickListener listener) {
        ((SettingItemView) itemView).bindData(name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read when tapped, not when bound, so a reused row
                    // reports its current position, or -1 while it is being removed.
                    listener.onSettingClick(getAdapterPosition());
                }
            }
        });
    }
}
