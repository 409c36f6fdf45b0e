/*
 * Routes every LinkMessage row to ManagerItem, the single binder registered for that class,
 * without reading the message's fields. Items of other classes fail the cast.
 */
package app.chat.message.binding;

import app.chat.message.model.LinkMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;
import chat.item.manager.ManagerItem;

public class FallbackRouter implements ClassSelector {

    public FallbackRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        LinkMessage message = (LinkMessage) item;
        return ManagerItem.class;
    }
}
