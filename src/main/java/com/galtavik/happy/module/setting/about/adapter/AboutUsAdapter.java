/*
 * Turns each string in data into one AboutUsItemView row and passes the listener to every holder
 * on bind, so taps come back as row positions.
 */
package com.galtavik.happy.module.setting.about.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The link rows of the About-us screen, one label each.
 */
public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsViewHolder> {
    public final List<String> data = new ArrayList<>();
    /**
     * Read on each bind, so a listener set later reaches only rows bound after that.
     */
    public AboutUsViewHolder.AboutUsClickListener listener;

    @Override
    public AboutUsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AboutUsViewHolder(new AboutUsItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(AboutUsViewHolder holder, int position) {
        holder.bind(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
