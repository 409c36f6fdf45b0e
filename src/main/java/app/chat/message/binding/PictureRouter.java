/*
 * Chooses SendPictureDelegate for a PictureMessage of type SentPicture and ReceiverPictureDelegate
 * otherwise. Any type that is not SentPicture, whether received or unexpected, is therefore drawn
 * as an incoming picture.
 */
package app.chat.message.binding;

import app.chat.adapter.picture.ReceiverPictureDelegate;
import app.chat.adapter.picture.SendPictureDelegate;
import chat.message.model.MessageType;
import app.chat.message.model.PictureMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class PictureRouter implements ClassSelector {

    public PictureRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        PictureMessage message = (PictureMessage) item;
        if (message.type == MessageType.SentPicture) {
            return SendPictureDelegate.class;
        } else {
            return ReceiverPictureDelegate.class;
        }
    }
}
