/*
 * Builds the chat list adapter: it maps each message model class to the binder that draws it, and
 * offers small helpers to read, find and remove rows by position. The constructor wraps the
 * caller's listener so that delete and action callbacks first consult ChatHelper.toastIfBlocked
 * with chatId, while clicks pass straight through. Some classes get a single binder. Others get a
 * MultiItemBinder that holds a sent and a received binder, plus a router from this package that
 * returns one of those binder classes per item, mostly by comparing the message's type with a Sent
 * value.
 */
package app.chat.message.binding;

import android.view.View;

import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ItemActionListener;
import app.chat.adapter.picture.ReceiverPictureDelegate;
import app.chat.adapter.picture.SendPictureDelegate;
import app.chat.adapter.video.ReceiverVideoDelegate;
import app.chat.adapter.video.SendVideoDelegate;
import app.chat.message.device.DeviceMessageDelegate;
import app.chat.message.freeremain.FreeMessageRemainDelegate;
import app.chat.message.friendaction.FriendActionMessageDelegate;
import app.chat.message.gift.ReceiverDemandGiftDelegate;
import app.chat.message.gift.ReceiverGiftDelegate;
import app.chat.message.gift.SendDemandGiftDelegate;
import app.chat.message.gift.SendGiftDelegate;
import chat.message.model.MessageItem;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.EmptyMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.ImageMessage;
import app.chat.message.model.LinkMessage;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.MessageContent;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.ReplyMessage;
import app.chat.message.model.TextMessage;
import app.chat.message.model.TimedMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.TranslatableMessage;
import app.chat.message.model.VideoMessage;
import app.chat.message.model.VoiceMessage;
import app.chat.sticker.ReceiverStickerHolder;
import app.chat.sticker.SendStickerHolder;
import app.chat.text.ReceiverTextHolder;
import app.chat.text.SendTextHolder;
import app.chat.videocall.ReceiverVideoCallHolder;
import app.chat.videocall.SendVideoCallHolder;
import app.chat.violate.ViolateItemBinder;
import app.chat.voice.ReceiverVoiceItemBinder;
import app.chat.voice.SendVoiceItemBinder;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.ItemBinder;
import com.galtavik.happy.ui.widgets.adapter.MultiItemBinder;
import chat.item.invite.FreeInviteItem;
import chat.item.invite.ReceiverInviteItem;
import chat.item.invite.SenderInviteItem;
import chat.item.load.LoadItem;
import chat.item.manager.ManagerItem;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseRecyclerAdapter {

    /**
     * Wraps the constructor's listener. Only FreeInviteItem, SendVideoCallHolder and
     * ReceiverInviteItem are given this one, so only they get the blocked-chat check.
     */
    public ItemActionListener actionListener;
    /**
     * The wrapped listener reads this at each delete or action call rather than capturing it once,
     * so reassigning it later moves the block check to the new chat.
     */
    public String chatId;

    public ChatMessageAdapter(ItemActionListener listener, String chatId) {
        super(new ArrayList<>());
        this.chatId = chatId;

        // delete and action callbacks are skipped when ChatHelper.toastIfBlocked returns true for this chat
        actionListener = new ItemActionListener() {
            // Clicks are forwarded with no toastIfBlocked check.
            @Override
            public void onItemClick(MessageItem item, View view) {
                listener.onItemClick(item, view);
            }

            @Override
            public void onItemDelete(MessageItem item) {
                if (ChatHelper.toastIfBlocked(ChatMessageAdapter.this.chatId)) return;

                listener.onItemDelete(item);
            }

            @Override
            public void onItemAction(MessageItem item, View view) {
                if (ChatHelper.toastIfBlocked(ChatMessageAdapter.this.chatId)) return;

                listener.onItemAction(item, view);
            }
        };

        // Each of these classes maps to one fixed binder with no router. Every group after this
        // follows the same steps for its class: registerType, a MultiItemBinder for that class,
        // its binders array, then a class selector.
        registerDelegate(TextMessage.class, new DeviceMessageDelegate());
        registerDelegate(VoiceMessage.class, new LoadItem());
        registerDelegate(MessageContent.class, new FreeMessageRemainDelegate());
        registerDelegate(EmptyMessage.class, new FreeInviteItem(actionListener));

        registerDelegate(TranslatableMessage.class, new FriendActionMessageDelegate());

        registerType(BaseTranslatableMessage.class);
        MultiItemBinder delegate = new MultiItemBinder(this, BaseTranslatableMessage.class);
        // In every two-binder array the sent binder comes first and the received binder second.
        // Each router returns one of the classes in its own array.
        delegate.binders = new ItemBinder[]{
                new SendTextHolder(listener),
                new ReceiverTextHolder(listener)
        };
        delegate.setClassSelector(new TextRouter(this));

        registerType(FileMessage.class);
        delegate = new MultiItemBinder(this, FileMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendVoiceItemBinder(listener),
                new ReceiverVoiceItemBinder(listener)
        };
        delegate.setClassSelector(new VoiceRouter(this));

        registerType(PictureMessage.class);
        delegate = new MultiItemBinder(this, PictureMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendPictureDelegate(listener),
                new ReceiverPictureDelegate(listener)
        };
        delegate.setClassSelector(new PictureRouter(this));
        registerType(CardMessage.class);
        delegate = new MultiItemBinder(this, CardMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendStickerHolder(listener),
                new ReceiverStickerHolder(listener)
        };
        delegate.setClassSelector(new StickerRouter(this));
        registerType(TimedMessage.class);
        delegate = new MultiItemBinder(this, TimedMessage.class);
        // The sent call holder gets the wrapped actionListener, so its delete and action callbacks
        // check toastIfBlocked. The received holder gets the raw listener.
        delegate.binders = new ItemBinder[]{
                new SendVideoCallHolder(actionListener),
                new ReceiverVideoCallHolder(listener)
        };
        delegate.setClassSelector(new VideoCallRouter(this));
        registerType(TranslatableMediaMessage.class);
        delegate = new MultiItemBinder(this, TranslatableMediaMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendGiftDelegate(listener),
                new ReceiverGiftDelegate(listener)
        };
        delegate.setClassSelector(new GiftRouter(this));
        registerType(MediaMessage.class);
        delegate = new MultiItemBinder(this, MediaMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendDemandGiftDelegate(listener),
                new ReceiverDemandGiftDelegate(listener)
        };
        delegate.setClassSelector(new DemandGiftRouter(this));
        registerType(ImageMessage.class);
        delegate = new MultiItemBinder(this, ImageMessage.class);
        // Here the pairing is reversed: the receiving invite binder gets the wrapped listener and
        // the sender binder gets the raw one.
        delegate.binders = new ItemBinder[]{
                new SenderInviteItem(listener),
                new ReceiverInviteItem(actionListener)
        };
        delegate.setClassSelector(new VideoChatInviteRouter(this));
        registerType(VideoMessage.class);
        delegate = new MultiItemBinder(this, VideoMessage.class);
        delegate.binders = new ItemBinder[]{
                new SendVideoDelegate(listener),
                new ReceiverVideoDelegate(listener)
        };
        delegate.setClassSelector(new ShortVideoRouter(this));

        registerType(LinkMessage.class);
        delegate = new MultiItemBinder(this, LinkMessage.class);
        // One-binder groups still go through a MultiItemBinder. FallbackRouter always returns
        // ManagerItem, so every LinkMessage row uses it.
        delegate.binders = new ItemBinder[]{
                new ManagerItem(listener)
        };
        delegate.setClassSelector(new FallbackRouter(this));

        registerType(ReplyMessage.class);
        delegate = new MultiItemBinder(this, ReplyMessage.class);
        // InviteRouter always returns ViolateItemBinder, so every ReplyMessage row uses it
        // whatever its content.
        delegate.binders = new ItemBinder[]{
                new ViolateItemBinder(listener)
        };
        delegate.setClassSelector(new InviteRouter(this));
    }

    /**
     * Casts the stored element to MessageItem; an element of another class throws
     * ClassCastException. Positions are indices into items, the same ones that removeItem and
     * getLastIndex use.
     */
    public MessageItem getItem(int position) {
        return (MessageItem) items.get(position);
    }

    public int indexOfItem(MessageItem item) {
        return items.indexOf(item);
    }

    /**
     * This is size minus one, so an empty adapter gives -1; check for that before using the result
     * as a position.
     */
    public int getLastIndex() {
        return items.size() - 1;
    }

    /**
     * Removes from items before notifying a one-row removal at that position, so the count the
     * view reads afterwards already matches the list.
     */
    public void removeItem(int globalPosition) {
        items.remove(globalPosition);
        notifyItemRangeRemoved(globalPosition, 1);
    }

    public int countItems() {
        return items.size();
    }
}
