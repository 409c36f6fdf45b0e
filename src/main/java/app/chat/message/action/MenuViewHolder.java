/*
 * Keeps a row's data binding so that binding can set the item without looking up views again.
 */
package app.chat.message.action;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBinding;

public class MenuViewHolder extends RecyclerView.ViewHolder {

    public ItemBinding binding;

    public MenuViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
