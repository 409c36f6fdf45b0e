/*
 * Builds a chat list adapter that starts with an empty list and handles three message classes:
 * text, media gift and card sticker messages. For each it registers the class, pairs a sent and a
 * received binder in a MultiItemBinder, and sets a resolver that picks one of the pair per item
 * from the message's type field.
 */
package app.live.gift;

import java.util.ArrayList;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.TranslatableMediaMessage;

import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.ItemBinder;
import com.galtavik.happy.ui.widgets.adapter.MultiItemBinder;


public class ChatMessageAdapter extends BaseRecyclerAdapter {

    public ChatMessageAdapter() {
        super(new ArrayList<>());
        registerType(BaseTranslatableMessage.class);
        MultiItemBinder msg = new MultiItemBinder<>(this, BaseTranslatableMessage.class);
        //引用实例化不同的ItemBinder
        msg.binders = new ItemBinder[]{new SentTextBinder(), new ReceivedTextBinder()};
        // The resolvers only compare the type field; a message whose type is not the sent one
        // falls to the received binder.
        msg.setClassSelector(new TextMessageTypeResolver(ChatMessageAdapter.this));

        registerType(TranslatableMediaMessage.class);
        MultiItemBinder<TranslatableMediaMessage> gift = new MultiItemBinder<>(this, TranslatableMediaMessage.class);
        gift.binders = new ItemBinder[]{new SentGiftBinder(), new ReceivedGiftBinder()};
        gift.setClassSelector(new GiftMessageTypeResolver(ChatMessageAdapter.this));

        registerType(CardMessage.class);
        MultiItemBinder<CardMessage> emoji = new MultiItemBinder<>(this, CardMessage.class);
        emoji.binders = new ItemBinder[]{new SentEmojiBinder(), new ReceivedEmojiBinder()};
        emoji.setClassSelector(new StickerMessageTypeResolver(ChatMessageAdapter.this));
    }
}
