/*
 * Chooses the binder for MediaMessage rows in ChatMessageAdapter. It returns
 * SendDemandGiftDelegate when the message type is SendDemandGift and ReceiverDemandGiftDelegate
 * for every other type. An item that is not a MediaMessage fails the cast.
 */
package app.chat.message.binding;

import app.chat.message.gift.ReceiverDemandGiftDelegate;
import app.chat.message.gift.SendDemandGiftDelegate;
import chat.message.model.MessageType;
import app.chat.message.model.MediaMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class DemandGiftRouter implements ClassSelector {

    public DemandGiftRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        MediaMessage message = (MediaMessage) item;
        if (message.type == MessageType.SendDemandGift) {
            return SendDemandGiftDelegate.class;
        } else {
            return ReceiverDemandGiftDelegate.class;
        }
    }
}
