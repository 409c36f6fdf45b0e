/*
 * Holds the adapter that fills a friends popup, one plain text row per FriendItem showing its
 * title. The adapter keeps the entries, the target jid they act on and the PopupWindow it closes.
 * A tap runs the entry's listener with that target when the entry is a FriendsMenuItem, then
 * dismisses the popup, so popupWindow must be the window showing this list.
 */
package com.galtavik.happy.module.friends.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.module.friends.FriendItem;

import java.util.List;

/**
 * The friends popup menu.
 */
public class FriendsMenu {

    /** One text row per entry; a tap runs the entry for the target and closes the popup. */
    public static class FriendsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<FriendItem> items;
        public final String target;
        public final PopupWindow popupWindow;

        public FriendsMenuAdapter(List<FriendItem> items, String target, PopupWindow popupWindow) {
            this.items = items;
            this.target = target;
            this.popupWindow = popupWindow;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // The cast in onBindViewHolder works because the root of simple_list_item_1 is a
            // TextView; the empty subclass is needed because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FriendItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(v -> {
                // Other FriendItem types only close the popup.
                if (item instanceof FriendsMenuItem) {
                    ((FriendsMenuItem) item).listener.onMenuItemClick(target);
                }
                // Runs after the listener, on every tap.
                popupWindow.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list passed in, so its size sets the row count.
            return items.size();
        }
    }
}
