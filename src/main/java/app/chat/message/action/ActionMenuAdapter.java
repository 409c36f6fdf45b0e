/*
 * Shows message menu actions in a popup list. Each row binds one MenuAction to an inflated item
 * layout. Its click listener runs that action against the held message and then dismisses the
 * popup.
 */
package app.chat.message.action;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBinding;
import chat.message.model.MessageItem;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;

import java.util.List;

public class ActionMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MenuAction> items;

    public MessageItem message;

    public PopupWindow popup;

    public ActionMenuAdapter(List<MenuAction> items, MessageItem message, PopupWindow popup) {
        this.items = items;
        this.popup = popup;
        this.message = message;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows, not an error.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        viewHolder.binding.setItem(items.get(position));
        // A fresh listener is built on every bind with that bind's position. A recycled row
        // therefore acts on the item it currently shows.
        viewHolder.binding.getRoot().setOnClickListener(new MenuItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        ItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_text, parent, false);
        return new MenuViewHolder(binding);
    }
}
