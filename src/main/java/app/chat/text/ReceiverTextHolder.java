/*
 * Binds a received translatable text message into a TranslationItemBinding3 row. It wires the
 * avatar and row listeners, shows the translated text with its state, and picks the name color.
 */
package app.chat.text;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.BaseTranslatableMessage;
import app.databinding.TranslationItemBinding3;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;

public class ReceiverTextHolder extends MessageViewModel<BaseTranslatableMessage, TranslationItemBinding3> {

    public ReceiverTextHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<TranslationItemBinding3> holder, final BaseTranslatableMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        holder.binding.avatarImage.setOnClickListener(new ReceiverTextClickListener(this));
        // rootLayout carries both a long-click and a click listener. The long-click handler always
        // consumes the press, so a long press never also triggers the profile tap.
        holder.binding.rootLayout.setOnLongClickListener(new ReceiverTextLongClickListener(this, item));
        holder.binding.rootLayout.setOnClickListener(new ProfileClickListener(this, item));
        bindAvatar(holder.binding.avatarImage);
        holder.binding.timeText.setText(item.translatedText);
        holder.binding.translationState.updateMessageState(item.translateState);
        // TextUtils.isEmpty treats null and "" alike, so a message with no translation hides the
        // text view entirely.
        holder.binding.timeText.setVisibility(!TextUtils.isEmpty(item.translatedText) ? View.VISIBLE : View.GONE);
        // Both branches set a color, so a recycled row never keeps the previous name color.
        if (TextUtils.equals(item.sourceLang, "a1")) {
            holder.binding.nameText.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.colorAccent));
        } else {
            holder.binding.nameText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_receiver_text;
    }

}
