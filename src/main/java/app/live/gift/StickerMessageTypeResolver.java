/*
 * Picks SentEmojiBinder for a card message whose type is SentSticker and ReceivedEmojiBinder for
 * any other type; the adapter argument is not kept.
 */
package app.live.gift;

import chat.message.model.MessageType;
import app.chat.message.model.CardMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class StickerMessageTypeResolver implements ClassSelector {
    public StickerMessageTypeResolver(ChatMessageAdapter chatMessageAdapter) {
    }

    @Override
    public Class select(Object o) {
        return ((CardMessage) o).type == MessageType.SentSticker ? SentEmojiBinder.class : ReceivedEmojiBinder.class;
    }
}
