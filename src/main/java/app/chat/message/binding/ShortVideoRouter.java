/*
 * Splits VideoMessage rows between SendVideoDelegate, for type SentShortVideo, and
 * ReceiverVideoDelegate for everything else. ChatMessageAdapter registers both under one
 * MultiItemBinder, and this selector picks between them per item.
 */
package app.chat.message.binding;

import app.chat.adapter.video.ReceiverVideoDelegate;
import app.chat.adapter.video.SendVideoDelegate;
import chat.message.model.MessageType;
import app.chat.message.model.VideoMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class ShortVideoRouter implements ClassSelector {

    public ShortVideoRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        VideoMessage message = (VideoMessage) item;
        if (message.type == MessageType.SentShortVideo) {
            return SendVideoDelegate.class;
        } else {
            return ReceiverVideoDelegate.class;
        }
    }
}
