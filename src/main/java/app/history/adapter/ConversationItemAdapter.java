/*
 * Binds one ThreadItem to a conversation row. It sets the timestamp, and limits the name width so
 * the name fits beside the fixed-width parts of the row. It chooses the avatar and name: the
 * current user id gives the official entry, the pay help service id gives the recharge entry, then
 * the profile, then an empty placeholder. It writes a preview of the last message from its type
 * code, plus the unread badge. Each bind attaches new click and long-click listeners that capture
 * the item and holder. Those listeners call back into this adapter through isSameEntity and
 * currentUserId.
 */
package app.history.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.chat.model2.ThreadItem;
import app.databinding.ChatListItemBindingBase;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.util2.DateUtil;

import chat.message.model.MessageItem;
import app.chat.message.model.TranslatableMessage;
import app.chat.message.model.LinkMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.TextMessage;

import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.utility.UIHelper;
import app.chat.ApiClient2;

import video.history.listener.VideoHistoryItemListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ConversationItemAdapter extends BaseConversationItemAdapter<ThreadItem, ChatListItemBindingBase> {

    /**
     * Refreshed on every bind and read later by ConversationLongClickListener, so it holds the id
     * from the most recent bind.
     */
    public String currentUserId;

    @Override
    public int getLayoutId() {
        return R.layout.item_conversation;
    }

    @Override
    public int getVariableId() {
        // Must match the variable id passed to setVariable in bind.
        return 11;
    }

    public ConversationItemAdapter(VideoHistoryItemListener listener) {
        super(listener);
    }

    /**
     * Any exception is swallowed, so a holder that is not a BindingViewHolder, or an icon without
     * a usable context, is ignored. Glide's clear drops a pending or finished image load for the
     * recycled icon.
     */
    public void unbind(RecyclerView.ViewHolder holder) {
        try {
            BindingViewHolder<ChatListItemBindingBase> h = (BindingViewHolder<ChatListItemBindingBase>) holder;
            Glide.with(h.binding.icon.getContext()).clear(h.binding.icon);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void bind(BindingViewHolder<ChatListItemBindingBase> holder, ThreadItem threadItem) {
        holder.binding.setVariable(11, threadItem);
        // Flushes pending data binding immediately, so the manual view changes below are not
        // overwritten later by the binding.
        holder.binding.executePendingBindings();
        currentUserId = ApiClient2.getCurrentUserId();
        MessageItem msg = threadItem.contact;
        // The time is hidden when there is no last message, no message body, or a zero timestamp.
        if (msg == null || msg.getMessage() == null || threadItem.contact.timestamp == 0) {
            holder.binding.messageTime.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.messageTime.setVisibility(View.VISIBLE);
            holder.binding.messageTime.setText(DateUtil.formatRelativeTime(threadItem.contact.timestamp, DateUtil.dateFormatter));
        }

        // VIP profiles reserve 16 dp more. For example, at a density of 3, 200 dp is 600 px and
        // 216 dp is 648 px, which on a 1080 px screen leaves 480 or 432 px for the name.
        int padding = threadItem.profile != null && threadItem.profile.isVip() ? 16 : 0;

        int maxNameWidth = UIHelper.getScreenWidth(MiApp.instance);
        maxNameWidth -= DensityUtil.dp2px(200 + padding);
        // For other users with a seqId of zero or more, the width of that number's text, measured
        // with the tvCoins paint, is also taken off the name's width.
        if (!isSameEntity(threadItem, currentUserId) && threadItem.seqId >= 0) {
            maxNameWidth -= (int) holder.binding.tvCoins.getPaint().measureText(String.valueOf(threadItem.seqId));
        }
        holder.binding.userName.setMaxWidth(maxNameWidth);

        // Branch order matters: the current user's own thread is checked first, then the pay help
        // service, so those two never show profile data.
        if (isSameEntity(threadItem, this.currentUserId)) {
            holder.binding.icon.setImageResource(R.drawable.ic_office);
            holder.binding.userName.setText(AppGlobals.getContext().getString(R.string.official));
        } else if (isSameEntity(threadItem, XMPPManager.shared().getPayHelpServiceName())) {
            holder.binding.icon.setImageResource(R.drawable.ic_recharge_service);
            holder.binding.userName.setText(AppGlobals.getContext().getString(R.string.recharge_service_name));
        } else if (threadItem.profile != null) {
            holder.binding.userName.setText(threadItem.profile.getName());
            ImageBindingAdapter.loadCircleImage(holder.binding.icon, SessionManager.getProfileAvatar(threadItem.profile));
        } else {
            // The empty name and placeholder icon also clear any values left over from a recycled
            // row.
            holder.binding.userName.setText("");
            holder.binding.icon.setImageResource(R.drawable.ic_empty_conversation);
        }

        // With no thread, lastMessage is left untouched.
        if (threadItem.getThread() != null) {
            if (threadItem.contact == null) {
                holder.binding.lastMessage.setText("");
            } else {
                // preview text by message type code
                switch (threadItem.contact.type.getIndex()) {
                    case 11:
                    case 12:
                        // Each pair of codes is cast to a fixed message class; a contact whose
                        // class doesn't match its code throws ClassCastException here.
                        TextMessage text = (TextMessage) threadItem.contact;
                        String showMsg = text.text;
                        holder.binding.lastMessage.setText(showMsg);

                        break;
                    case 21:
                    case 22:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.voice_message));
                        break;
                    case 31:
                    case 32:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.video_message));
                        break;
                    case 41:
                    case 42:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.image_message));
                        break;
                    case 51:
                    case 52:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.short_video_message));
                        break;
                    case 61:
                    case 62:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.sticker_message));
                        break;
                    case 71:
                    case 72:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.gift_message));
                        break;
                    case 110:
                    case 111:
                        holder.binding.lastMessage.setText(AppGlobals.getContext().getString(R.string.invite_video_chat_message));
                        break;
                    case 402:
                        final String body = ((TranslatableMessage) threadItem.contact).text;
                        holder.binding.lastMessage.setText(body);
                        break;
                    case 401:
                        final String url = ((LinkMessage) threadItem.contact).url;
                        holder.binding.lastMessage.setText(url);
                        break;
                    case 501:
                    case 502:
                        final String caption = ((MediaMessage) threadItem.contact).caption;
                        holder.binding.lastMessage.setText(caption);
                        break;
                    // Unlisted codes leave lastMessage with whatever text the view already held.
                    default:
                        break;
                }
            }
        }

        // For example, an unreadCount of 150 shows "99+" and an unreadCount of 7 shows "7".
        holder.binding.statusText.setText(threadItem.unreadCount > 99 ? "99+" : String.valueOf(threadItem.unreadCount));

        // New listener objects are created on every bind, so a recycled row always reports the
        // item it currently shows.
        holder.binding.rootLayout.setOnClickListener(new ConversationClickListener(this, threadItem, holder));
        holder.binding.rootLayout.setOnLongClickListener(new ConversationLongClickListener(this, threadItem, holder));
        // The hidden flag only toggles ivGrade; GONE rather than INVISIBLE also frees its space in
        // the layout.
        if (threadItem.hidden) {
            holder.binding.ivGrade.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivGrade.setVisibility(View.GONE);
        }
    }

    /**
     * False for a null item or null thread. TextUtils.equals compares null-safely, so a null
     * entity id matches a null id argument.
     */
    public final boolean isSameEntity(ThreadItem item, String entityId) {
        return item != null && item.getThread() != null &&
                TextUtils.equals(item.getThread().getEntityID(), entityId);
    }

    /**
     * Row clicks are handled by the listener objects set in bind, not by these adapter-level
     * methods.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
