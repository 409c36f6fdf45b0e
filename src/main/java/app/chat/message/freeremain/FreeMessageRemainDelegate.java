/*
 * Shows a card telling the user how many free messages remain. Each bind sets the MessageContent
 * as binding variable 0 and flushes it. It then overwrites the text with the count from the
 * session's main info and wires a confirm button that only logs an analytics event.
 */
package app.chat.message.freeremain;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.chat.message.model.MessageContent;
import app.databinding.CardActionBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class FreeMessageRemainDelegate extends BaseBindingAdapter<MessageContent, CardActionBinding> {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(BindingViewHolder<CardActionBinding> holder, final MessageContent msg) {
        holder.binding.setVariable(0, msg);
        holder.binding.executePendingBindings();
        // Main info is read on every bind, so with freeMsgs of 3 the text is formatted with 3 as
        // soon as the row rebinds.
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // Falls back to 10 while the main info is not loaded
        holder.binding.messageText.setText(MiApp.instance.getString(R.string.consume_free_message_remain_message, mainInfo != null ? mainInfo.freeMsgs : 10));
        holder.binding.confirmButton.setOnClickListener(v -> AnalyticsEvents.logRawEvent("event_chatroom_free_message_dialog_click"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.consume_free_message_remain_item;
    }
}
