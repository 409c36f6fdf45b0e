/*
 * Picks SentGiftBinder for a media message whose type is SentGift and ReceivedGiftBinder for any
 * other type; the adapter argument is not kept.
 */
package app.live.gift;

import chat.message.model.MessageType;
import app.chat.message.model.TranslatableMediaMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class GiftMessageTypeResolver implements ClassSelector {
    public GiftMessageTypeResolver(ChatMessageAdapter chatMessageAdapter) {
    }

    @Override
    public Class select(Object o) {
        return ((TranslatableMediaMessage) o).type == MessageType.SentGift ? SentGiftBinder.class : ReceivedGiftBinder.class;
    }
}
