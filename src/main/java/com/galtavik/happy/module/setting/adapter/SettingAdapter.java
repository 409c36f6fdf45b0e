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
        SettingItemView row = new SettingItemView(parent.getContext());
        // a row fills the list's width, so all of it can be tapped
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SettingViewHolder(row);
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
