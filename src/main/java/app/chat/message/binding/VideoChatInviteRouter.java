/*
 * Chooses SenderInviteItem for an ImageMessage typed SentInviteVideoChat and ReceiverInviteItem
 * for all other types. Unlike with the call holders, ChatMessageAdapter gives the receiving binder
 * here the block-checked listener.
 */
package app.chat.message.binding;

import chat.message.model.MessageType;
import app.chat.message.model.ImageMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;
import chat.item.invite.ReceiverInviteItem;
import chat.item.invite.SenderInviteItem;

public class VideoChatInviteRouter implements ClassSelector {

    public VideoChatInviteRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        ImageMessage message = (ImageMessage) item;
        if (message.type == MessageType.SentInviteVideoChat) {
            return SenderInviteItem.class;
        } else {
            return ReceiverInviteItem.class;
        }
    }
}
