package com.galtavik.happy.module.setting.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings screen, one name each.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    public final List<String> data = new ArrayList<>();
    public SettingViewHolder.SettingClickListener listener;

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(new SettingItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        holder.bind(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
