/*
 * Picks SendGiftDelegate for a TranslatableMediaMessage whose type is SentGift, and
 * ReceiverGiftDelegate for any other type, including types unrelated to gifts. Both binders sit in
 * the same MultiItemBinder in ChatMessageAdapter.
 */
package app.chat.message.binding;

import app.chat.message.gift.ReceiverGiftDelegate;
import app.chat.message.gift.SendGiftDelegate;
import chat.message.model.MessageType;
import app.chat.message.model.TranslatableMediaMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class GiftRouter implements ClassSelector {

    public GiftRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        TranslatableMediaMessage message = (TranslatableMediaMessage) item;
        if (message.type == MessageType.SentGift) {
            return SendGiftDelegate.class;
        } else {
            return ReceiverGiftDelegate.class;
        }
    }
}
