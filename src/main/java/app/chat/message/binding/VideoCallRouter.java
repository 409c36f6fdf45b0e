/*
 * Routes TimedMessage rows to SendVideoCallHolder when the type is SentVideoCall and to
 * ReceiverVideoCallHolder otherwise. In ChatMessageAdapter the sent holder gets the block-checked
 * listener and the received holder gets the raw one.
 */
package app.chat.message.binding;

import chat.message.model.MessageType;
import app.chat.message.model.TimedMessage;
import app.chat.videocall.ReceiverVideoCallHolder;
import app.chat.videocall.SendVideoCallHolder;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class VideoCallRouter implements ClassSelector {

    public VideoCallRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        TimedMessage message = (TimedMessage) item;
        if (message.type == MessageType.SentVideoCall) {
            return SendVideoCallHolder.class;
        } else {
            return ReceiverVideoCallHolder.class;
        }
    }
}
