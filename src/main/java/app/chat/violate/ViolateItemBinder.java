/*
 * Binds a reply message into the chat_item_rec_viloate row. The message goes into the data binding
 * and is flushed at once, so the views are filled before a long-press listener, the avatar and a
 * black text color are applied.
 */
package app.chat.violate;

import android.graphics.Color;

import androidx.databinding.ViewDataBinding;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.ReplyMessage;
import app.databinding.TranslationItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ViolateItemBinder extends MessageViewModel<ReplyMessage, TranslationItemBinding> {

    public ViolateItemBinder(ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_rec_viloate;
    }

    @Override
    public int getVariableId() {
        return 50;
    }

    @Override
    public void bind(BindingViewHolder<TranslationItemBinding> holder, ReplyMessage item) {
        ViewDataBinding binding = holder.binding;
        // Uses the same variable id that getVariableId returns, and executePendingBindings applies
        // it now rather than on the next frame.
        binding.setVariable(50, item);
        binding.executePendingBindings();
        holder.binding.linearLayout.setOnLongClickListener(new ViolateLongClickListener(this, item));
        bindAvatar(holder.binding.avatarImage);

        holder.binding.textView.setTextColor(Color.BLACK);
    }

}
