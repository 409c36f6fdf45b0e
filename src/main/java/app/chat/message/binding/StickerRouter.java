/*
 * For CardMessage rows, returns SendStickerHolder when the type equals SentSticker and
 * ReceiverStickerHolder in all other cases. A null item passes the cast and then fails when its
 * type field is read.
 */
package app.chat.message.binding;

import chat.message.model.MessageType;
import app.chat.message.model.CardMessage;
import app.chat.sticker.ReceiverStickerHolder;
import app.chat.sticker.SendStickerHolder;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class StickerRouter implements ClassSelector {

    public StickerRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        CardMessage message = (CardMessage) item;
        if (message.type == MessageType.SentSticker) {
            return SendStickerHolder.class;
        } else {
            return ReceiverStickerHolder.class;
        }
    }
}
