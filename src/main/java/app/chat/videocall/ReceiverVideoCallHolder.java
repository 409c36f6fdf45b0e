/*
 * Binds a received video-call record (TimedMessage) into a ReceiverMessageBinding row. The item's
 * type2 picks the icon, label and label color. A connected call shows the connected text plus the
 * formatted timestamp2 in black, and missed ones show a fixed string in the delete color. Avatar
 * taps go to the chat profile and bubble long presses to the action listener.
 */
package app.chat.videocall;

import android.graphics.Color;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.binding.MessageViewModel;
import app.chat.message.model.TimedMessage;
import app.databinding.ReceiverMessageBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.util2.DateUtil;

import com.live.veegopro.chat.R;

public class ReceiverVideoCallHolder extends MessageViewModel<TimedMessage, ReceiverMessageBinding> {

    public ReceiverVideoCallHolder(final ItemActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public void bind(final BindingViewHolder<ReceiverMessageBinding> holder, final TimedMessage item) {
        holder.binding.setVariable(50, item);
        holder.binding.executePendingBindings();
        // 0 is a connected call; 1 and 2 are both shown as missed calls
        switch (item.type2) {
            // Values other than 0, 1 and 2 match no case and leave the icon, text and color as the
            // row last had them.
            case 0:
                holder.binding.videoImage.setImageResource(R.drawable.video_time);
                // The formatted timestamp2 is concatenated straight after the connected string,
                // with no separator added here.
                String text = holder.itemView.getContext().getResources().getString(R.string.connected) + DateUtil.formatHms(item.timestamp2);
                holder.binding.nameText.setText(text);
                holder.binding.nameText.setTextColor(Color.BLACK);
                break;
            case 1:
            case 2:
                holder.binding.videoImage.setImageResource(R.drawable.un_connection);
                String text_cancle = holder.itemView.getContext().getResources().getString(R.string.missed_calls);
                holder.binding.nameText.setText(text_cancle);
                holder.binding.nameText.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.delete_conversation_bg_color));
                break;
        }
        // Listeners are attached after the switch, so unmatched type2 values still get them.
        holder.binding.avatarImage.setOnClickListener(new ReceiverVideoCallClickListener(this));
        holder.binding.bubbleLayout.setOnLongClickListener(new ReceiverVideoCallLongClickListener(this, item));

    }

    @Override
    public int getItemViewType() {
        return 50;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_receiver_video_call;
    }

}
