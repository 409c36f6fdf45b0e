/*
 * Sends every ReplyMessage row to ViolateItemBinder, the only binder registered for ReplyMessage.
 * The item's fields are not consulted, and the cast rejects other classes.
 */
package app.chat.message.binding;

import app.chat.message.model.ReplyMessage;
import app.chat.violate.ViolateItemBinder;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class InviteRouter implements ClassSelector {

    public InviteRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        ReplyMessage message = (ReplyMessage) item;
        return ViolateItemBinder.class;
    }
}
