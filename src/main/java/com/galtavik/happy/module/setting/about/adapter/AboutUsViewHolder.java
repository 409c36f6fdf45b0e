/*
 * Wraps one AboutUsItemView; bind sets its label and a click listener that reports the row's
 * adapter position.
 */
package com.galtavik.happy.module.setting.about.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one About-us row; a tap reports the row's position to the listener.
 */
public class AboutUsViewHolder extends RecyclerView.ViewHolder {

    public interface AboutUsClickListener {
        void onAboutUsClick(int position);
    }

    public AboutUsViewHolder(AboutUsItemView itemView) {
        super(itemView);
    }

    public void bind(String label, final AboutUsClickListener listener) {
        ((AboutUsItemView) itemView).bindData(label);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it stays current after moves; for a row
                    // being removed it can be RecyclerView.NO_POSITION (-1).
                    listener.onAboutUsClick(getAdapterPosition());
                }
            }
        });
    }
}
